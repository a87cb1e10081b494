/*
 * Static one-line wrappers that each build or call one Android platform API: notification
 * channels, job trigger URIs, touch-delegate info, delegate-last class loaders, a drawer's root
 * window insets, an editor's accepted MIME types and styleable attribute data for a RecyclerView
 * or ViewPager2. Most methods share the name m, so the parameter types alone pick the behavior. No
 * state is kept; each wrapper returns or forwards straight to the platform object.
 */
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

public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * The importance argument is passed through unchanged, so it must be one of the
     * NotificationManager importance levels.
     */
    public static /* bridge */ /* synthetic */ NotificationChannel m(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static /* bridge */ /* synthetic */ JobInfo.TriggerContentUri m(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static /* bridge */ /* synthetic */ WindowInsets m(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    /**
     * The raw Map goes to a platform constructor that expects regions mapped to views.
     */
    public static /* bridge */ /* synthetic */ AccessibilityNodeInfo.TouchDelegateInfo m(Map targetMap) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(targetMap);
    }

    /**
     * Unlike the usual parent-first order, this loader searches dexPath before delegating to
     * parent.
     */
    public static /* bridge */ /* synthetic */ DelegateLastClassLoader m(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static /* bridge */ /* synthetic */ void m() {
    }

    public static /* bridge */ /* synthetic */ void m(EditorInfo editorInfo, String[] mimeTypes) {
        // Replaces, rather than extends, any MIME types already set on editorInfo.
        editorInfo.contentMimeTypes = mimeTypes;
    }

    public static /* bridge */ /* synthetic */ void m(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static /* bridge */ /* synthetic */ void m(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static /* bridge */ /* synthetic */ void m$1() {
    }
}
