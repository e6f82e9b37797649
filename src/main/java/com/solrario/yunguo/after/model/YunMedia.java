package com.solrario.yunguo.after.model;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Extends the picture library's LocalMedia with an upload status, a progress value and a remote
 * url. getNowPath uses url when isNet is set, otherwise getLocalPath, which prefers the cropped
 * path, then the compressed one, then the original.
 */
public class YunMedia extends LocalMedia {
    public int status = 0;
    public int progress = 0;
    public boolean isNet;
    public String url;

    public String getLocalPath() {
        // The crop check runs first, so a cropped item reports its crop path even when it was also
        // compressed.
        if (isCut()) {
            return getCutPath();
        }
        if (isCompressed()) {
            return getCompressPath();
        }
        return getPath();
    }

    public String getNowPath() {
        if (isNet) {
            return url;
        }
        return getLocalPath();
    }

    /**
     * Equality uses isNet and url. Two items that both have a null url are compared by their
     * paths.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        YunMedia yunMedia = (YunMedia) obj;

        if (isNet != yunMedia.isNet) return false;
        if (url != null) return url.equals(yunMedia.url);
        if (yunMedia.url != null) return false;
        return getPath() != null ? getPath().equals(yunMedia.getPath()) : yunMedia.getPath() == null;
    }

    @Override
    public int hashCode() {
        int result = (isNet ? 1 : 0);
        // Mirrors equals: it hashes url when that is not null and falls back to getPath otherwise,
        // so items equal by either rule always get the same hash.
        result = 31 * result + (url != null ? url.hashCode() : (getPath() != null ? getPath().hashCode() : 0));
        return result;
    }
}
