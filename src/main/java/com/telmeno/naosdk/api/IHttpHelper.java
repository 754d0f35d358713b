/*
 * Declares file-transfer and archive operations as an abstract API: download, conditional
 * download, text GET and POST, upload, zip, unzip, and zip-and-upload. A proxy backed by a native
 * object implements them. The proxy holds a handle to that object and forwards each call to a
 * matching native method, with the handle passed first. It releases the native side at most once,
 * either from destroy or from finalize.
 */
package com.telmeno.naosdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class IHttpHelper {

    public abstract int getFile(String uri, String filename);

    public abstract int getFileIfModified(String uri, String filename, String lastmod);

    public abstract String getText(String uri);

    public abstract String postText(String uri, HashMap<String, String> params);

    public abstract int sendFile(String uri, String zipPath);

    public abstract boolean unzipFolder(String zipFileName, String unzipFolder);

    public abstract boolean zipAndUploadFiles(ArrayList<String> files, String myAIMZipPath, String getTransferURI, String token, ArrayList<String> excludeList);

    public abstract boolean zipFolder(String folderToZip, String zipFileName);

    /**
     * Each instance owns one native object, and every override is a thin pass-through that adds
     * only the destroyed check.
     */
    private static final class CppProxy extends IHttpHelper {

        /**
         * Assigned true in the static initializer, so the destroyed check in every override
         * short-circuits on its first operand and never reads the flag.
         */
        private static final boolean assertionsOff;

        /**
         * Opaque handle passed as the first argument of every native call and to nativeDestroy.
         */
        private final long nativeRef;

        /**
         * Starts false and flips to true exactly once, in destroy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {

            // A zero handle is rejected here, so every instance that exists carries a nonzero
            // handle for the forwarded calls.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);

        private native int native_getFile(long nativeRef, String uri, String filename);

        private native int native_getFileIfModified(long nativeRef, String uri, String filename, String lastmod);

        private native String native_getText(long nativeRef, String uri);

        private native String native_postText(long nativeRef, String uri, HashMap<String, String> userValues);

        private native int native_sendFile(long nativeRef, String uri, String zipPath);

        private native boolean native_unzipFolder(long nativeRef, String zipFileName, String unzipFolder);

        private native boolean native_zipAndUploadFiles(long nativeRef, ArrayList<String> files, String myAIMZipPath, String getTransferURI, String token, ArrayList<String> excludeList);

        private native boolean native_zipFolder(long nativeRef, String folderToZip, String zipFileName);

        /**
         * getAndSet returns the previous value atomically. Among any number of calls, including
         * concurrent ones and the one from finalize, only the first sees false and calls
         * nativeDestroy; the rest do nothing.
         */
        public void destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) {
                this.nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Releases the native object when the proxy is collected without an explicit destroy;
         * after an explicit destroy this call does nothing.
         */
        @Override
        protected void finalize() throws Throwable {
            this.destroy();
            super.finalize();
        }

        @Override
        public int getFile(String uri, String filename) {
            // With assertionsOff true this condition is always false, so the call below runs
            // regardless of the destroyed flag.
            if (!CppProxy.assertionsOff && this.destroyed.get()) {
                throw new AssertionError("trying to use a destroyed object");
            }
            return this.native_getFile(this.nativeRef, uri, filename);
        }

        @Override
        public int getFileIfModified(String uri, String filename, String lastmod) {
            if (!CppProxy.assertionsOff && this.destroyed.get()) {
                throw new AssertionError("trying to use a destroyed object");
            }
            return this.native_getFileIfModified(this.nativeRef, uri, filename, lastmod);
        }

        @Override
        public String getText(String uri) {
            if (!CppProxy.assertionsOff && this.destroyed.get()) {
                throw new AssertionError("trying to use a destroyed object");
            }
            return this.native_getText(this.nativeRef, uri);
        }

        @Override
        public String postText(String uri, HashMap<String, String> userValues) {
            if (!CppProxy.assertionsOff && this.destroyed.get()) {
                throw new AssertionError("trying to use a destroyed object");
            }
            return this.native_postText(this.nativeRef, uri, userValues);
        }

        @Override
        public int sendFile(String uri, String zipPath) {
            if (!CppProxy.assertionsOff && this.destroyed.get()) {
                throw new AssertionError("trying to use a destroyed object");
            }
            return this.native_sendFile(this.nativeRef, uri, zipPath);
        }

        @Override
        public boolean unzipFolder(String zipFileName, String unzipFolder) {
            if (!CppProxy.assertionsOff && this.destroyed.get()) {
                throw new AssertionError("trying to use a destroyed object");
            }
            return this.native_unzipFolder(this.nativeRef, zipFileName, unzipFolder);
        }

        @Override
        public boolean zipAndUploadFiles(ArrayList<String> files, String myAIMZipPath, String getTransferURI, String token, ArrayList<String> excludeList) {
            if (!CppProxy.assertionsOff && this.destroyed.get()) {
                throw new AssertionError("trying to use a destroyed object");
            }
            // All five arguments, including both lists, are forwarded unchanged after the handle.
            return this.native_zipAndUploadFiles(this.nativeRef, files, myAIMZipPath, getTransferURI, token, excludeList);
        }

        @Override
        public boolean zipFolder(String folderToZip, String zipFileName) {
            if (!CppProxy.assertionsOff && this.destroyed.get()) {
                throw new AssertionError("trying to use a destroyed object");
            }
            return this.native_zipFolder(this.nativeRef, folderToZip, zipFileName);
        }

        static {
            // Fixed at class load; setting it to false would turn on the destroyed-object check in
            // all eight overrides.
            assertionsOff = true;
        }

    }
}
