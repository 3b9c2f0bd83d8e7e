package com.elnezo.android;

/**
 * FDApplication as Robolectric runs it (it takes the Test- class of the manifest's application):
 * Retrofit picks its platform once, by the VM's name, which is "Dalvik" on a phone; told so, it
 * answers the app's calls on the main thread, as it does there.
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
}
