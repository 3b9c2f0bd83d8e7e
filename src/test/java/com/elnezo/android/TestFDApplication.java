package com.elnezo.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;

import com.android.vending.billing.InAppBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * FDApplication as Robolectric runs it (it takes the Test- class of the manifest's application):
 * Retrofit picks its platform once, by the VM's name, which is "Dalvik" on a phone; told so, it
 * answers the app's calls on the main thread, as it does there. The device has the Play Store's
 * billing service (the stand-in), which resolves and binds for its intent as on a phone.
 */
public class TestFDApplication extends FDApplication {

    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestFDApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void onCreate() {
        ComponentName store = new ComponentName(InAppBillingService.PACKAGE, InAppBillingService.class.getName());
        Intent bind = new Intent(InAppBillingService.ACTION_BIND).setPackage(InAppBillingService.PACKAGE);
        shadowOf(getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(getPackageManager()).addIntentFilterForService(store, new IntentFilter(InAppBillingService.ACTION_BIND));
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(bind, store, Robolectric.setupService(InAppBillingService.class).onBind(bind));
        super.onCreate();
    }

    /**
     * The device's binding, as on Android: an intent that no service on the device answers doesn't
     * bind, and a connection bound again while it is bound is told of its service once (the
     * billing library binds when it is made and again when initialised).
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class ServiceBinding extends ShadowContextImpl {
        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            Application app = RuntimeEnvironment.getApplication();
            if (app.getPackageManager().resolveService(intent, 0) == null) {
                return false;
            }
            return shadowOf(app).getBoundServiceConnections().contains(connection) || super.bindService(intent, connection, flags);
        }
    }
}
