/*
 * Immutable value describing one generated result: image path, optional gallery Uri, output id and
 * three video locations, with equals, hashCode and toString over all six fields. Instances come
 * from the full constructor, from a mask constructor that fills string fields with empty text, or
 * from copy, which takes masked fields from an existing instance.
 */
package app.quarovik;

import android.net.Uri;



import app.media.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeMediaResult {
    public final String animeImagePath;
    public final Uri animeImageGalleryUri;
    public final String outputImageId;
    public final String videoGalleryPath;
    public final String videoInternalStoragePath;
    public final String videoUrl;

    /**
     * The five strings are checked for null before any field is set; only the gallery Uri may be
     * null.
     */
    public AnimeMediaResult(String animeImagePath, Uri animeImageGalleryUri, String outputImageId, String videoUrl, String videoGalleryPath, String videoInternalStoragePath) {
        Intrinsics.checkNotNullParameter(animeImagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(outputImageId, "outputImageId");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(videoGalleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(videoInternalStoragePath, "videoInternalStoragePath");
        this.animeImagePath = animeImagePath;
        this.animeImageGalleryUri = animeImageGalleryUri;
        this.outputImageId = outputImageId;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
    }

    /**
     * Mask bits pick fields from the source: 1 animeImagePath, 2 Uri, 4 outputImageId, 8 videoUrl,
     * 16 videoGalleryPath, 32 videoInternalStoragePath; a clear bit keeps the argument. Mask 7
     * with three new video strings keeps the image path, Uri and id and replaces all three video
     * fields.
     */
    public static AnimeMediaResult copy(AnimeMediaResult animeMediaResult, Uri uri, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, int mask) {
        // animeImagePath and outputImageId have no parameter, so a clear bit 1 or 4 leaves them
        // null and the checks below throw.
        String animeImagePath = null;
        if ((mask & 1) != 0) {
            animeImagePath = animeMediaResult.animeImagePath;
        }
        if ((mask & 2) != 0) {
            uri = animeMediaResult.animeImageGalleryUri;
        }
        String outputImageId = null;
        if ((mask & 4) != 0) {
            outputImageId = animeMediaResult.outputImageId;
        }
        if ((mask & 8) != 0) {
            videoUrl = animeMediaResult.videoUrl;
        }
        if ((mask & 16) != 0) {
            videoGalleryPath = animeMediaResult.videoGalleryPath;
        }
        if ((mask & 32) != 0) {
            videoInternalStoragePath = animeMediaResult.videoInternalStoragePath;
        }
        // Dereferences the source so a null source fails even when no bit reads it.
        animeMediaResult.getClass();
        Intrinsics.checkNotNullParameter(animeImagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(outputImageId, "outputImageId");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(videoGalleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(videoInternalStoragePath, "videoInternalStoragePath");
        return new AnimeMediaResult(animeImagePath, uri, outputImageId, videoUrl, videoGalleryPath, videoInternalStoragePath);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeMediaResult)) {
            return false;
        }
        AnimeMediaResult animeMediaResult = (AnimeMediaResult) obj;
        if (!Intrinsics.areEqual(this.animeImagePath, animeMediaResult.animeImagePath) || !Intrinsics.areEqual(this.animeImageGalleryUri, animeMediaResult.animeImageGalleryUri) || !Intrinsics.areEqual(this.outputImageId, animeMediaResult.outputImageId) || !Intrinsics.areEqual(this.videoUrl, animeMediaResult.videoUrl) || !Intrinsics.areEqual(this.videoGalleryPath, animeMediaResult.videoGalleryPath) || !Intrinsics.areEqual(this.videoInternalStoragePath, animeMediaResult.videoInternalStoragePath)) {
            return false;
        }
        return true;
    }

    /**
     * Starts with animeImagePath's hash times 31, adds the Uri's hash or 0 when null, multiplies
     * by 31, folds outputImageId, videoUrl and videoGalleryPath through HashUtils.hashCombine,
     * then adds videoInternalStoragePath's hash.
     */
    public final int hashCode() {
        int hashCode = this.animeImagePath.hashCode() * 31;
        Uri uri = this.animeImageGalleryUri;
        int i = (hashCode + (uri == null ? 0 : uri.hashCode())) * 31;
        return this.videoInternalStoragePath.hashCode() + HashUtils.hashCombine(this.videoGalleryPath, HashUtils.hashCombine(this.videoUrl, HashUtils.hashCombine(this.outputImageId, i, 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AnimeMediaResult(animeImagePath=");
        sb.append(this.animeImagePath);
        sb.append(", animeImageGalleryUri=");
        sb.append(this.animeImageGalleryUri);
        sb.append(", outputImageId=");
        sb.append(this.outputImageId);
        sb.append(", videoUrl=");
        sb.append(this.videoUrl);
        sb.append(", videoGalleryPath=");
        sb.append(this.videoGalleryPath);
        sb.append(", videoInternalStoragePath=");
        return sb.append(this.videoInternalStoragePath).append(')').toString();
    }

    /**
     * 63 is binary 111111, so every string field becomes empty and the Uri stays null; the two
     * null arguments are ignored.
     */
    public AnimeMediaResult() {
        this(null, null, 63);
    }

    /**
     * Bits 1, 4, 8, 16 and 32 swap the matching string for empty text and bit 2 does nothing,
     * since the Uri is always null; a clear video bit passes null, which the full constructor
     * rejects.
     */
    public AnimeMediaResult(String animeImagePath, String outputImageId, int mask) {
        this((mask & 1) != 0 ? "" : animeImagePath, (Uri) null, (mask & 4) != 0 ? "" : outputImageId, (mask & 8) != 0 ? "" : null, (mask & 16) != 0 ? "" : null, (mask & 32) != 0 ? "" : null);
    }
}
