/*
 * One shared instance stores three values through CacheManager under fixed keys, so they outlive
 * the process. Each getter returns what the last matching save wrote.
 */
package com.solrario.yunguo.after.auth;

import com.solrario.yunguo.after.cache.CacheManager;
import com.solrario.yunguo.modular_data.Model.IndexUserInfo;
import com.solrario.yunguo.modular_data.Model.UserDataModel;

/**
 * The signed-in user, the tenant they signed in to and its base URL, kept across starts.
 */
public class UserManager {

    private static final String KEY_USER = "user_info";
    private static final String KEY_AUTHOR = "user_author";
    private static final String KEY_BASE_URL = "base_url";

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager get() {
        return INSTANCE;
    }

    private UserManager() {
    }

    public void saveUserData(UserDataModel.userInfo userInfo) {
        CacheManager.get().save(KEY_USER, userInfo);
    }

    public UserDataModel.userInfo getUserInfo() {
        return CacheManager.get().get(KEY_USER);
    }

    public void saveUserAuthor(IndexUserInfo.userInfo author) {
        CacheManager.get().save(KEY_AUTHOR, author);
    }

    public IndexUserInfo.userInfo getUserAuthor() {
        return CacheManager.get().get(KEY_AUTHOR);
    }

    public void saveBaseUrl(String baseUrl) {
        CacheManager.get().save(KEY_BASE_URL, baseUrl);
    }

    public String getBaseUrl() {
        return CacheManager.get().getString(KEY_BASE_URL);
    }

    /**
     * Forgets the user; the tenant stays, so the login screen keeps its client ID.
     */
    public void logout() {
        // Only the user entry is cleared; the author and base URL keep their values. Casting null
        // to Object settles which save overload receives it.
        CacheManager.get().save(KEY_USER, (Object) null);
    }
}
