// Build step for the Android parts that plain Maven lacks (run by gmavenplus in generate-sources):
// 1. resolves the libraries named in the pom's android.libraries the way Gradle does (highest version wins,
//    plus the same-group constraints AndroidX writes into its POMs), fetches each as .aar or .jar, unpacks the
//    AARs under target/aar and puts their classes on the compile and test class paths;
// 2. links src/main/res with every library's res/ through Debian's aapt into com.torlanix.R, an R class per
//    library package and a resource table that Robolectric reads (target/test-classes/.../test_config.properties);
//    the numbers that the code's id holders give are pinned through a generated public.xml.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import java.util.zip.ZipFile

RepositorySystem system = session.container.lookup(RepositorySystem)
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
File target = new File(project.build.directory)
File base = project.basedir

// ---- 1. the library graph ----
def forced = [:]
project.dependencyManagement?.dependencies?.each { forced["${it.groupId}:${it.artifactId}".toString()] = it.version }
def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }
def clean = { String v ->
    if (v == null) return null
    if (v.startsWith('[') || v.startsWith('(')) v = v.substring(1, v.length() - 1).split(',').find { it.trim() }?.trim()
    v
}
def descriptors = [:]
def describe = { String g, String a, String v ->
    String key = "$g:$a:$v"
    if (!descriptors.containsKey(key)) {
        try {
            descriptors[key] = system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null))
        } catch (Exception e) {
            descriptors[key] = null
        }
    }
    descriptors[key]
}
def fetch = { String g, String a, String v, String ext ->
    try {
        system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception e) {
        null
    }
}

def chosen = [:]     // group:artifact -> version
def scopes = [:]     // group:artifact -> compile | test
def constraints = [:]
def queue = []
[compile: project.properties['android.libraries'], test: project.properties['android.test.libraries']].each { scope, list ->
    list.trim().split(/\s+/).each { String c -> def p = c.split(':'); queue << [p[0] + ':' + p[1], p[2], scope] }
}
while (queue) {
    while (queue) {
        def (String ga, String v, String scope) = queue.remove(0)
        v = forced[ga] ?: v
        boolean widen = scope == 'compile' && scopes[ga] == 'test'
        if (!newer(v, chosen[ga]) && !widen) continue
        if (newer(v, chosen[ga])) chosen[ga] = v
        if (scopes[ga] != 'compile') scopes[ga] = scope
        def (g, a) = ga.split(':')
        def d = describe(g, a, chosen[ga])
        if (d == null) continue
        d.dependencies.each { dep ->
            if (dep.optional || !(dep.scope in ['compile', 'runtime', ''])) return
            queue << [dep.artifact.groupId + ':' + dep.artifact.artifactId, clean(dep.artifact.version), scopes[ga]]
        }
        d.managedDependencies.each { dep ->
            String dga = dep.artifact.groupId + ':' + dep.artifact.artifactId
            if (dep.artifact.groupId == g && newer(clean(dep.artifact.version), constraints[dga])) constraints[dga] = clean(dep.artifact.version)
        }
    }
    constraints.each { ga, v -> if (chosen.containsKey(ga) && newer(v, chosen[ga]) && !forced[ga]) queue << [ga, v, scopes[ga]] }
}

// ---- fetch and unpack ----
File aarDir = new File(target, 'aar')
def aars = []          // [dir, ga]
def resolved = [:]    // one artifact per group:artifact:classifier, the newest (Maven's own test and provided ones too)
project.resolvedArtifacts.each { resolved["$it.groupId:$it.artifactId:$it.classifier".toString()] = it }
def addJar = { String g, String a, String v, String cls, File f, String scope ->
    String key = "$g:$a:$cls"
    def old = resolved[key]
    if (old != null && !newer(v, old.version)) return
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, old?.scope == 'compile' ? 'compile' : scope, 'jar', cls, jarHandler)
    art.file = f
    art.resolved = true
    resolved[key] = art
}
def fixValues = { String text ->
    text = text.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
    text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    text = text.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item type="dimen" name="$1">$2</item>')
    text.replaceAll(/<attr [^>]*name="android:[^"]+"[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
}
// rewrites an unpacked AAR's res/ once for aapt v1: macros expanded, aapt2-only forms replaced
def fixRes = { File resDir ->
    def macros = [:]
    resDir.eachFileRecurse { File f ->
        if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values'))
            f.text.findAll(/(?s)<macro name="([^"]+)">(.*?)<\/macro>/) { all, n, val -> macros[n] = val.trim() }
    }
    resDir.eachFileRecurse { File f ->
        if (!f.name.endsWith('.xml')) return
        String text = f.getText('UTF-8')
        String orig = text
        macros.each { n, val -> text = text.replace('@macro/' + n + '"', val + '"').replace('@macro/' + n + '<', val + '<') }
        if (f.parentFile.name.startsWith('values')) text = fixValues(text)
        else if (f.parentFile.name.startsWith('layout')) text = text.replace('"@id/', '"@+id/')
        if (text != orig) f.setText(text, 'UTF-8')
    }
}
chosen.keySet().sort().each { String ga ->
    def (String g, String a) = ga.split(':')
    String v = chosen[ga]
    String scope = scopes[ga]
    for (String name : [a, a + '-android', a + '-jvm']) {
        File f = fetch(g, name, v, 'aar')
        if (f != null) {
            File dir = new File(aarDir, "$g-$name-$v")
            if (!new File(dir, '.done').exists()) {
                dir.deleteDir()
                new ZipFile(f).withCloseable { zip ->
                    zip.entries().each { e ->
                        if (e.directory) return
                        if (e.name ==~ /res\/[a-z]+-v(3[0-9])(-.*)?\/.*/) return   // newer than the framework aapt links against
                        File out = new File(dir, e.name)
                        out.parentFile.mkdirs()
                        out.bytes = zip.getInputStream(e).bytes
                    }
                }
                if (new File(dir, 'res').exists()) fixRes(new File(dir, 'res'))
                new File(dir, '.done').text = ''
            }
            File classes = new File(dir, 'classes.jar')
            if (classes.exists()) addJar(g, name, v, null, classes, scope)
            new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { addJar(g, name, v, it.name - '.jar', it, scope) }
            aars << dir
            break
        }
        f = fetch(g, name, v, 'jar')
        if (f != null) {
            addJar(g, name, v, null, f, scope)
            break
        }
    }
}
project.resolvedArtifacts = new LinkedHashSet(resolved.values())

// ---- 2. resources ----
File res = new File(base, 'src/main/res')
File manifest = new File(base, 'src/main/AndroidManifest.xml')
if (!manifest.exists()) return
File appRes = new File(target, 'app-res')
appRes.deleteDir()
res.eachFileRecurse { File f ->
    if (f.directory) return
    File out = new File(appRes, res.toPath().relativize(f.toPath()).toString())
    out.parentFile.mkdirs()
    out.bytes = f.bytes
}
// public.xml: the values the holders in the code give, for each name res/ defines
def defined = [:].withDefault { new HashSet() }
appRes.eachFileRecurse { File f ->
    if (!f.name.endsWith('.xml') && !f.name.endsWith('.png') && !f.parentFile.name.startsWith('raw')) return
    String type = f.parentFile.name.split('-')[0]
    if (type == 'values') {
        f.text.findAll(/<(string|color|dimen|item type="[a-z]+"|style|array|string-array|integer|bool|plurals) name="([^"]+)"/) { all, t, n ->
            String ty = t.startsWith('item') ? t.replaceAll(/.*type="([a-z]+)".*/, '$1') : (t in ['string-array'] ? 'array' : t)
            defined[ty] << n.replace('.', '_')
        }
    } else {
        defined[type] << f.name.replaceAll(/\..*$/, '')
        if (f.name.endsWith('.xml')) f.text.findAll(/@\+id\/([A-Za-z0-9_]+)/) { all, n -> defined['layoutId'] << n }
    }
}
// ids that only the libraries' layouts define (the parts of SearchView) keep the holders' numbers too
aars.each { File r = new File(it, 'res'); if (r.exists()) r.eachFileRecurse { File f ->
    if (f.name.endsWith('.xml')) f.text.findAll(/@\+id\/([A-Za-z0-9_]+)/) { all, n -> defined['layoutId'] << n } } }
def typeOf = [0x08: 'drawable', 0x09: 'id', 0x0d: 'menu', 0x0e: 'mipmap', 0x10: 'raw', 0x11: 'string']
def pinned = [:]
new File(base, 'src/main/java').eachFileRecurse { File f ->
    if (!f.name.endsWith('.java')) return
    String text = f.text
    if (!(text =~ /int\s+\w+\s*=\s*(0x7[fF]|21)/)) return
    text.findAll(/(\w+)\s*=\s*(0x7[fF][0-9A-Fa-f]{6}|213\d{7})\s*;/) { all, n, val ->
        long id = val.startsWith('0x') ? Long.parseLong(val.substring(2), 16) : Long.parseLong(val)
        String type = typeOf[(int) ((id >> 16) & 0xff)]
        if (type && (defined[type].contains(n) || type == 'id' && defined['layoutId'].contains(n)))
            pinned["$type/$n"] = String.format('0x%08x', id)
    }
}
new File(appRes, 'values').mkdirs()
new File(appRes, 'values/public.xml').text = '<resources>\n' + pinned.collect { k, id ->
    def (t, n) = k.split('/')
    // an id that only a layout's @+id defines needs a values entry for aapt to accept its public number
    (t == 'id' && !defined['id'].contains(n) ? "  <item type=\"id\" name=\"$n\"/>\n" : '') +
            "  <public type=\"$t\" name=\"$n\" id=\"$id\"/>"
}.join('\n') + '\n</resources>\n'

// Debian's framework-res.apk is API 29; androidx.core names the API 31 attribute android:lStar: a one-attribute
// package 'android' with its real number is linked beside it
def run = { List c ->
    def proc = c.execute()
    def err = new StringBuilder()
    proc.consumeProcessOutput(err, err)
    if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)
}
File ext = new File(target, 'framework-ext')
new File(ext, 'res/values').mkdirs()
new File(ext, 'AndroidManifest.xml').text = '<manifest package="android"/>\n'
new File(ext, 'res/values/attrs.xml').text = '<resources>\n  <attr name="lStar" format="float"/>\n' +
        '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n'
run(['aapt', 'package', '-f', '-x', '-M', new File(ext, 'AndroidManifest.xml').path, '-S', new File(ext, 'res').path,
     '-F', new File(ext, 'lstar.apk').path])

File gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--min-sdk-version', '21',
           '-M', manifest.path, '-I', project.properties['android.framework.res'], '-I', new File(ext, 'lstar.apk').path,
           '-J', gen.path, '-F', new File(target, 'resources.ap_').path, '--output-text-symbols', target.path,
           '-S', appRes.path] + aars.findAll { new File(it, 'res').exists() }.collectMany { ['-S', new File(it, 'res').path] }
File assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
run(cmd)

// an R class per library package, with the final ids
def finals = [:]
new File(target, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) finals[m[0][2] + '/' + m[0][3]] = [m[0][1], m[0][4]]
}
def done = ['com.torlanix'] as Set
aars.each { File dir ->
    File rtxt = new File(dir, 'R.txt')
    File man = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || !man.exists()) return
    String pkg = (man.text =~ /package="([^"]+)"/)[0][1]
    if (!done.add(pkg)) return
    def byType = [:].withDefault { [] }
    rtxt.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!m) return
        def fin = finals[m[0][2] + '/' + m[0][3]]
        if (fin) byType[m[0][2]] << "    public static ${fin[0]} ${m[0][3]} = ${fin[1]};"
    }
    File out = new File(gen, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = "package $pkg;\n\npublic final class R {\n" + byType.collect { t, fields ->
        "  public static final class $t {\n" + fields.join('\n') + '\n  }\n'
    }.join('') + '}\n'
}
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(base, 'stubs/badgeview/java').path)
project.addCompileSourceRoot(new File(base, 'stubs/analytics/java').path)
project.addCompileSourceRoot(new File(base, 'stubs/places/java').path)
project.addCompileSourceRoot(new File(base, 'stubs/line/java').path)
project.addCompileSourceRoot(new File(base, 'stubs/gpay/java').path)
project.addCompileSourceRoot(new File(base, 'stubs/tappay/java').path)
project.addCompileSourceRoot(new File(base, 'stubs/wallet/java').path)
project.addCompileSourceRoot(new File(base, 'stubs/cameraview/java').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/server/java').path)

File config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${new File(target, 'resources.ap_').path}\n" +
        "android_merged_manifest=${manifest.path}\nandroid_custom_package=com.torlanix\n"
