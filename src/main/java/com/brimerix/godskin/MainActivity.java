/*
 * The app's one Activity. It owns the session view model (made with the Application, ended when the
 * Activity is destroyed) and is the lifecycle owner the screen binds the field view to; it sets the
 * screen (SpellScreenContent variant 0) as its content through the Compose host. Variants 1 to 3 of
 * SpellScreenContent are the field view's gesture callbacks: long-press seal, touch point, planchette.
 * The session's sensors, engine loop and QRNG polling run while the Activity is resumed (see the
 * view model's pause and resume). A sensor's permission is asked of the system here, and the
 * answer handed back to the session.
 */
package com.brimerix.godskin;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import unnamed.ComposeHost;
import unnamed.NativeSession;
import unnamed.SpellScreenContent;
import unnamed.SpellSessionViewModel;

public class MainActivity extends Activity implements LifecycleOwner {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private SpellSessionViewModel sessionViewModel;
    private static final int PERMISSION_REQUEST = 1;

    /** The field view's callbacks for a long-press seal, a touch point and a planchette drag, each given (u, v). */
    public final SpellScreenContent onLongPressSeal = new SpellScreenContent(this, (byte) 1);
    public final SpellScreenContent onDoubleTap = new SpellScreenContent(this, (byte) 2);
    public final SpellScreenContent onPlanchetteDrag = new SpellScreenContent(this, (byte) 3);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionViewModel = new SpellSessionViewModel(getApplication());
        sessionViewModel.permissionRequester = permission -> requestPermissions(new String[]{permission}, PERMISSION_REQUEST);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ComposeHost.setContent(this, new SpellScreenContent(this, (byte) 0));
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        sessionViewModel.resume();
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        sessionViewModel.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST) {
            sessionViewModel.onPermissionResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
        sessionViewModel.onCleared();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public SpellSessionViewModel getSessionViewModel() {
        return sessionViewModel;
    }

    /** The native engine as the GL renderer's GPU probe feeds it: its handle and whether it is running. */
    public NativeSession nativeSession() {
        return new NativeSession(sessionViewModel.nativeEngineHandle, sessionViewModel.nativeLoaded);
    }
}
