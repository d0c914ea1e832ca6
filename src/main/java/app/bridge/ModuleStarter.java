/*
 * Something with a single start entry point and no arguments.
 */
package app.bridge;

public interface ModuleStarter {

    void start();
}
