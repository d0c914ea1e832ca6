/*
 * Static helpers that finish string building, fill Bundles, set themed text colours, convert dp to
 * pixels, do time-unit arithmetic, and wrap Kotlin null checks, Gson round trips, Retrofit adapter
 * creation and Rx scheduling. Each StringBuilder overload appends to the builder the caller passes
 * in and returns its whole contents, so text already in that builder comes first and the builder
 * keeps the new text afterwards. The methods share no state. The Intrinsics wrappers throw when
 * the checked value is null and use the passed string as the name in the message.
 */
package app.util.string;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ShopApp;
import app.ui.net.AdIdProvider;
import app.analytics2.EcommerceTracker;
import app.bridge.action.ContextAction;
import app.navigation.NavigationTarget;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import app.ui.radio.Navigator;
import app.ui.radio.SchedulerTransformer;
import app.core.feature.Feature;
import app.brivanor.data.BrivaNorDataSaver;
import app.core.api.RetrofitFactory;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.gson.Gson;
import com.torlanix.graphql.api.type.CustomType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;


import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;
import kotlin.reflect.KProperty1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public class FormatUtils {
    /**
     * Appends the number, then the suffix; e.g. a builder holding "id=" with i = 5 and s = ";"
     * returns "id=5;".
     */
    public static String appendIntAndBuild(StringBuilder sb, int i, String s) {
        sb.append(i);
        sb.append(s);
        return sb.toString();
    }

    /**
     * A null Boolean goes through append(Object) and is written as the text "null" rather than
     * throwing.
     */
    public static String appendBooleanValueAndBuild(StringBuilder sb, Boolean value, String s) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }

    /**
     * As with the Boolean overload, a null Integer is written as "null".
     */
    public static String appendIntegerAndBuild(StringBuilder sb, Integer value, String s) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }

    /**
     * Reads the ad id afresh on each call and writes it before the suffix.
     */
    public static String appendAdIdAndBuild(StringBuilder sb, String s) {
        sb.append(AdIdProvider.getId());
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoAndBuild(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendThreeAndBuild(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * The list is written through its toString, so an ArrayList of 1 and 2 gives "[1, 2]" before
     * the suffix.
     */
    public static String appendListAndBuild(StringBuilder sb, List list, String s) {
        sb.append(list);
        sb.append(s);
        return sb.toString();
    }

    public static String appendBooleanAndBuild(StringBuilder sb, boolean value, String s) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }

    /**
     * String.valueOf turns a null text into "null", so lengthPlus(null, 1) gives 5 rather than
     * throwing.
     */
    public static int lengthPlus(String text, int i) {
        return String.valueOf(text).length() + i;
    }

    /**
     * Only the first i arguments reach String.format, and Arrays.copyOf pads with nulls when i
     * exceeds the array length. Format ignores unused arguments but throws when the string has
     * more specifiers than there are arguments.
     */
    public static String formatWithFirstArgs(Object[] arr, int i, String str, String p) {
        String format = String.format(str, Arrays.copyOf(arr, i));
        Intrinsics.checkNotNullExpressionValue(format, p);
        return format;
    }

    public static StringBuilder newBuilderFromChar(char c) {
        return new StringBuilder().append(c);
    }

    /**
     * i only sets the initial capacity; the builder grows past it as needed.
     */
    public static StringBuilder newSizedBuilder(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(i).append(str).append(str2).append(str3).append(str4);
    }

    /** Gives the text view the theme's red, or the colour resource when the shop sets none. */
    public static void setTextColorFromResource(Resources resources, int colorRes, ThemeColorManager themeColorManager, TextView textView) {
        textView.setTextColor(themeColorManager.getRegularRedColor(resources.getColor(colorRes)));
    }

    public static StringBuilder newBuilderFromString(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderStringIntString(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static StringBuilder newBuilderFromTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderFromFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static StringBuilder newBuilderAround(String str, Object type, String str2) {
        return new StringBuilder().append(str).append(type).append(str2);
    }

    public static ArrayList checkedNewArrayList(List list, String str) {
        Intrinsics.checkNotNullParameter(list, str);
        return new ArrayList();
    }

    /**
     * Wraps a PropertyReference1Impl for the member of cls named str with signature str2, so
     * Reflection can hand back a KProperty1.
     */
    public static KProperty1 propertyReference(Class cls, String str, String str2, int i) {
        return Reflection.property1(new PropertyReference1Impl(cls, str, str2, i));
    }

    /** The whole units from now to end, e.g. differenceIn(end, now, 1000L) gives the seconds left. */
    public static Long differenceIn(long end, long now, long unit) {
        // Integer division truncates toward zero, so 2500 ms left with unit 1000 gives 2, and an
        // end already passed gives zero or a negative count.
        return (end - now) / unit;
    }

    /** The part below the next unit, e.g. divideThenModulo(3725, 60, 60) gives 2 minutes. */
    public static long divideThenModulo(Long l, long j, long j2) {
        return l.longValue() / j % j2;
    }

    /**
     * Truncates after each division, e.g. divideTwice(7200, 60, 60) gives 2. Unboxing throws
     * NullPointerException when l is null.
     */
    public static long divideTwice(Long l, long j, long j2) {
        return l.longValue() / j / j2;
    }

    /**
     * Copies first into a builder, lets the fields set in second override or extend it, and uses
     * buildPartial, which skips the required-field check that build performs.
     */
    public static ProtoBuf.Type mergeTypes(ProtoBuf.Type first, ProtoBuf.Type second) {
        ProtoBuf.Type.Builder builder = ProtoBuf.Type.newBuilder(first);
        builder.mergeFrom(second);
        return builder.buildPartial();
    }

    public static void addFeature(int i, String str, List list) {
        list.add(new Feature(i, str));
    }

    public static void setThemedTextColor(Resources resources, int i, ThemeColorManager themeColorManager, TextView textView) {
        // Same pattern as the red-colour helper, but the resource colour is passed through
        // getLinkColor.
        textView.setTextColor(themeColorManager.getLinkColor(resources.getColor(i)));
    }

    public static void putPreferenceString(BrivaNorDataSaver brivaNorDataSaver, String str, String str2) {
        // apply updates the in-memory preferences at once and queues the disk write without
        // waiting for it.
        android.content.SharedPreferences.Editor edit = brivaNorDataSaver.getPreferences().edit();
        edit.putString(str, str2);
        edit.apply();
    }

    public static void putDouble(Double d, Bundle bundle, String str) {
        // Unboxing throws NullPointerException when d is null, before the bundle is touched.
        d.doubleValue();
        bundle.putDouble(str, d.doubleValue());
    }

    public static void requireNonNullCheck(String str, String str2, String str3, String str4, CustomType customType, String str5) {
        // Checks the values in order, so the first null one throws, with its paired name string in
        // the message.
        Intrinsics.checkNotNullParameter(str, str2);
        Intrinsics.checkNotNullParameter(str3, str4);
        Intrinsics.checkNotNullParameter(customType, str5);
    }

    public static float scaleAndOffset(float f, float f2, float f3, float f4) {
        // e.g. scaleAndOffset(5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
        return ((f - f2) * f3) + f4;
    }

    public static void appendParts(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    public static int dpToPx(float f) {
        // Uses the application's resources, so it needs no Context; dpToPxWithContext takes the
        // metrics from a given context instead.
        return UiStylesKt.dpToPx(f, ShopApp.getResources().getDisplayMetrics());
    }

    public static boolean prefixedEquals(StringBuilder sb, String str, String str2, String str3) {
        // Leaves the ad id plus str in sb. areEqual counts two nulls as equal and a null against a
        // value as unequal.
        sb.append(AdIdProvider.getId());
        sb.append(str);
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, str2);
        return Intrinsics.areEqual(str3, sb2);
    }

    public static Bundle bundleOf(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    public static boolean getBooleanOrThrow(Flags.BooleanFlagField flagField, int i, String str) {
        // Throws with str as the message when the flag field yields null for i.
        Boolean d = flagField.get(i);
        Intrinsics.checkNotNull(d, str);
        return d.booleanValue();
    }

    public static IObjectWrapper getIObjectWrapper(Parcel parcel) {
        // Reads one strong binder and then recycles the parcel, so the caller must not touch the
        // parcel after this call.
        IObjectWrapper remoteObject = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }

    public static long modulo(Long l, long j, long j2) {
        // Same arithmetic as divideThenModulo, e.g. modulo(3725, 1, 60) gives 3725 % 60 = 5.
        return (l.longValue() / j) % j2;
    }

    public static EcommerceTracker.EventParams newQueryBuilder(EcommerceTracker tracker, String str1, String str2, String str3, String str4) {
        // EventParams is an inner class, so it is created through the tracker instance. The two
        // key/value pairs are put in the order given.
        EcommerceTracker.EventParams queryBuilder = tracker.new EventParams();
        queryBuilder.put(str1, str2);
        queryBuilder.put(str3, str4);
        return queryBuilder;
    }

    public static Bundle bundleOf(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static ContextAction createRoute(Class cls) {
        // The route carries an empty Bundle, so the target screen gets no arguments.
        return Navigator.createContentRedirectRoute(cls, new Bundle());
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static NavigationTarget createTarget(String uriFormat, Object[] objArr, Intent intent, String category, Bundle bundle, Intent intent2) {
        intent.setData(Uri.parse(String.format(uriFormat, objArr)));
        intent.addCategory(category);
        intent.putExtras(bundle);
        return new NavigationTarget(intent2);
    }

    public static Bundle bundleOf(String key, String value, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Flowable applySchedulers(Flowable flowable) {
        // A new SchedulerTransformer is built for each call, and it chooses the threads used for
        // subscription and delivery.
        return flowable.compose(new SchedulerTransformer());
    }

    public static Flowable composeSchedulerChecked(Flowable flowable, String str) {
        Flowable compose = flowable.compose(new SchedulerTransformer());
        Intrinsics.checkNotNullExpressionValue(compose, str);
        return compose;
    }

    public static Long differenceDivided(long j, long j2, long j3) {
        // Truncating difference as in differenceIn, e.g. (10, 3, 2) gives 3.
        return Long.valueOf((j - j2) / j3);
    }

    public static Object convertViaJson(Gson gson, Object obj, Gson gson2, Class cls, String str) {
        // Round-trips obj through JSON: gson writes it and gson2 reads it back as cls, so fields
        // are matched only by their JSON names.
        Object fromJson = gson2.fromJson(gson.toJson(obj), cls);
        Intrinsics.checkNotNullExpressionValue(fromJson, str);
        return fromJson;
    }

    public static Object createRdsApiAdapter(StringBuilder sb, String str, Retrofit.Builder builder, OkHttpClient okHttpClient, Class cls) {
        // The base URL is whatever sb already held plus str. Retrofit rejects a base URL that does
        // not end in "/".
        sb.append(str);
        return RetrofitFactory.withClient(builder.baseUrl(sb.toString()), okHttpClient).build().create(cls);
    }

    public static int multiplyDivideAdd(int i, int i2, int i3, int i4) {
        // Multiplies before dividing, so truncation happens only once, e.g. (3, 10, 4, 1) gives 30
        // / 4 + 1 = 8. A large product can overflow int.
        return ((i * i2) / i3) + i4;
    }

    public static String concatSized(int i, String text, int i2) {
        // In each concatSized overload the first int is only the initial capacity, and the
        // remaining arguments are written in order.
        return new StringBuilder(i).append(text).append(i2).toString();
    }

    public static String concatSized(int i, String first, int i2, String second) {
        return new StringBuilder(i).append(first).append(i2).append(second).toString();
    }

    public static String concatSized(int i, String first, int i2, String second, int i3) {
        return new StringBuilder(i).append(first).append(i2).append(second).append(i3).toString();
    }

    public static String concatSized(int i, String first, String second) {
        return new StringBuilder(i).append(first).append(second).toString();
    }

    public static String concatSized(int i, String first, String second, String third) {
        return new StringBuilder(i).append(first).append(second).append(third).toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // The label RecyclerView puts in its exception messages.
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter())
                .append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }

    public static String concatInt(String str, int i) {
        return str + i;
    }

    public static String concatIntBetween(String str, int i, String str2) {
        return str + i + str2;
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static int dpToPxWithContext(Context context, float f) {
        // Takes the display metrics from the given context's resources rather than the
        // application's.
        return UiStylesKt.dpToPx(f, context.getResources().getDisplayMetrics());
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }
}
