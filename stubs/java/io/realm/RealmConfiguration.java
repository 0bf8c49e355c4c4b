// Replacement for Realm Java's RealmConfiguration (Realm cannot run on the JVM): names the file under the app's files dir.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final File mFile;

    private RealmConfiguration(File file) {
        mFile = file;
    }

    File getFile() {
        return mFile;
    }

    public static class Builder {
        private final File mFile;

        public Builder() {
            Context context = Realm.getApplicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            mFile = new File(new File(context.getFilesDir(), "realm"), "default.json");
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(mFile);
        }
    }
}
