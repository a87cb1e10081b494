package androidx.tracing;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import dalvik.system.DelegateLastClassLoader;

import java.util.Map;

/**
 * Each method makes one platform call that exists only on newer Android releases, so callers must
 * check the device SDK level first. The overloads all share the name m and differ only in
 * parameter types.
 */
public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    public static /* bridge */ /* synthetic */ NotificationChannel m(String str, CharSequence charSequence, int i) {
        // NotificationChannel exists from API 26 onward.
        return new NotificationChannel(str, charSequence, i);
    }

    public static /* bridge */ /* synthetic */ JobInfo.TriggerContentUri m(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static /* bridge */ /* synthetic */ WindowInsets m(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    public static /* bridge */ /* synthetic */ AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        // TouchDelegateInfo exists from API 29 onward.
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    public static /* bridge */ /* synthetic */ DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        // DelegateLastClassLoader exists from API 27 onward.
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static /* bridge */ /* synthetic */ void m() {
    }

    public static /* bridge */ /* synthetic */ void m(EditorInfo editorInfo, String[] strArr) {
        editorInfo.contentMimeTypes = strArr;
    }

    public static /* bridge */ /* synthetic */ void m(RecyclerView recyclerView, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        // saveAttributeDataForStyleable exists from API 29 onward.
        recyclerView.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static /* bridge */ /* synthetic */ void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static /* bridge */ /* synthetic */ void m$1() {
    }
}
