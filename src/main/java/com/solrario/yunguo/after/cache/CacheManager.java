/*
 * Persists values in the application's "Constant" SharedPreferences. The generic save and get
 * write objects as Java-serialized, Base64-encoded strings. The String overloads store and read
 * plain text. get() returns one instance, created lazily through a holder class.
 */
package com.solrario.yunguo.after.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dortanor.libcommon.AppGlobals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheManager {

    /**
     * The JVM creates INSTANCE once, when get() first loads this class.
     */
    private static final class CacheInstance {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    public static CacheManager get() {
        return CacheInstance.INSTANCE;
    }

    private CacheManager() {
    }

    /**
     * The object and everything it references must be Serializable. If writeObject throws, the
     * error is printed and null is returned.
     */
    private String body2String(Object accountBean) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(accountBean);
            return new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * The cast is unchecked, so a wrong target type fails only where the caller uses the value.
     * Null input, bad Base64 or a failed read all give null.
     */
    private <T> T string2Body(String base64String) {
        if (base64String == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            return (T) objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private SharedPreferences getSP() {
        return AppGlobals.getApplication().getSharedPreferences("Constant", Context.MODE_PRIVATE);
    }

    public <T> void save(String key, T t) {
        SharedPreferences.Editor edit = getSP().edit();
        // Saving null deletes the key instead of storing an empty value.
        if (t == null) {
            edit.remove(key);
            edit.apply();
            return;
        }
        String body2String = body2String(t);
        // If serialization failed, nothing is written and the previous value under the key
        // remains.
        if (body2String != null) {
            edit.putString(key, body2String);
            edit.apply();
        }
    }

    public <T> T get(String key) {
        SharedPreferences sp = getSP();
        String stringBody = sp.getString(key, null);
        return string2Body(stringBody);
    }

    /**
     * Chosen at compile time for String arguments and stored raw. For example, after save("k",
     * "abc"), get("k") tries to Base64-decode and deserialize "abc" and returns null; read it with
     * getString instead.
     */
    public void save(String key, String value) {
        SharedPreferences.Editor edit = getSP().edit();
        edit.putString(key, value).apply();
    }

    /**
     * The second argument is returned when the key is absent.
     */
    public String getString(String key, String value) {
        SharedPreferences sp = getSP();
        return sp.getString(key, value);
    }

    public String getString(String key) {
        return getString(key, null);
    }


}
