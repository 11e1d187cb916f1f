/*
 * Holds DRM initialization entries: a scheme type plus an array of SchemaData, each pairing a
 * UUID, scheme type, MIME type and data bytes. The array-taking constructor sorts the entries
 * using this object as the Comparator, ordering them by UUID. Both classes compute their hash code
 * lazily into hashCodeCache. Both round-trip through a Parcel by writing and reading their fields
 * in one fixed order.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

public final class DrmInitData implements Comparator<DrmInitData.SchemaData>, Parcelable {
    public static final Parcelable.Creator<DrmInitData> CREATOR = new Parcelable.Creator<DrmInitData>() {
        @Override // android.os.Parcelable.Creator
        public final DrmInitData createFromParcel(Parcel parcel) {
            return new DrmInitData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final DrmInitData[] newArray(int i) {
            return new DrmInitData[i];
        }
    };
    public int hashCodeCache;
    public final String schemeType;
    public final int schemaDataCount;
    public final SchemaData[] schemaDatas;

    public DrmInitData(String str, boolean z, SchemaData... schemaDataArr) {
        this.schemeType = str;
        // When z is true the array is cloned first, so the in-place sort below leaves the caller's
        // array untouched; when z is false the caller's array itself is reordered and kept.
        schemaDataArr = z ? (SchemaData[]) schemaDataArr.clone() : schemaDataArr;
        this.schemaDatas = schemaDataArr;
        this.schemaDataCount = schemaDataArr.length;
        Arrays.sort(schemaDataArr, this);
    }

    public DrmInitData() {
        throw null;
    }

    public final DrmInitData withSchemeType(String str) {
        // When l1.a0_2.a(current, given) is true the same instance is returned; otherwise the new
        // instance shares this entry array without cloning it.
        return l1.a0_2.a(this.schemeType, str) ? this : new DrmInitData(str, false, this.schemaDatas);
    }

    // Entries with the wildcard UUID are sorted after all others.
    @Override // java.util.Comparator
    public final int compare(SchemaData schemaData, SchemaData schemaData2) {
        SchemaData schemaData3 = schemaData;
        UUID uuid = MediaConstants.ANY_UUID;
        // Two wildcard entries compare as equal (0); two ordinary entries fall back to
        // UUID.compareTo.
        return uuid.equals(schemaData3.uuid) ? !uuid.equals(schemaData2.uuid) ? 1 : 0 : schemaData3.uuid.compareTo(schemaData2.uuid);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DrmInitData.class != obj.getClass()) {
            return false;
        }
        DrmInitData drmInitData = (DrmInitData) obj;
        return l1.a0_2.a(this.schemeType, drmInitData.schemeType) && Arrays.equals(this.schemaDatas, drmInitData.schemaDatas);
    }

    @Override
    public final int hashCode() {
        // Zero marks the cache as empty, so a state whose hash really is 0 is recomputed on every
        // call. Example: a null scheme type and an empty array give 0 * 31 + 1 = 1.
        if (this.hashCodeCache == 0) {
            String str = this.schemeType;
            this.hashCodeCache = Arrays.hashCode(this.schemaDatas) + ((str == null ? 0 : str.hashCode()) * 31);
        }
        return this.hashCodeCache;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads the scheme type first and then the typed array, so this
        // write order must match it.
        parcel.writeString(this.schemeType);
        parcel.writeTypedArray(this.schemaDatas, 0);
    }

    public DrmInitData(Parcel parcel) {
        this.schemeType = parcel.readString();
        SchemaData[] schemaDataArr = (SchemaData[]) parcel.createTypedArray(SchemaData.CREATOR);
        int i = l1.a0_2.a;
        this.schemaDatas = schemaDataArr;
        this.schemaDataCount = schemaDataArr.length;
    }

    public static final class SchemaData implements Parcelable {
        public static final Parcelable.Creator<SchemaData> CREATOR = new Parcelable.Creator<SchemaData>() {
            @Override // android.os.Parcelable.Creator
            public final SchemaData createFromParcel(Parcel parcel) {
                return new SchemaData(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public final SchemaData[] newArray(int i) {
                return new SchemaData[i];
            }
        };
        public final byte[] data;
        public int hashCodeCache;
        public final String mimeType;
        public final String schemeType;
        public final UUID uuid;

        public SchemaData(UUID uuid, String str, String str2, byte[] bArr) {
            // uuid and mimeType must be non-null, because getClass throws NullPointerException on
            // null. schemeType and data may be null, and hashCode treats both as 0.
            uuid.getClass();
            this.uuid = uuid;
            this.schemeType = str;
            str2.getClass();
            this.mimeType = str2;
            this.data = bArr;
        }

        public SchemaData() {
            throw null;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof SchemaData)) {
                return false;
            }
            if (obj == this) {
                return true;
            }
            SchemaData schemaData = (SchemaData) obj;
            return l1.a0_2.a(this.schemeType, schemaData.schemeType) && l1.a0_2.a(this.mimeType, schemaData.mimeType) && l1.a0_2.a(this.uuid, schemaData.uuid) && Arrays.equals(this.data, schemaData.data);
        }

        @Override
        public final int hashCode() {
            if (this.hashCodeCache == 0) {
                // The result is ((uuid * 31 + scheme) * 31 + mime) * 31 + Arrays.hashCode(data),
                // where a null scheme type counts as 0 and a null data array hashes to 0.
                int hashCode = this.uuid.hashCode() * 31;
                String str = this.schemeType;
                hashCode = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
                hashCode = HashUtils.hashCombine(this.mimeType, hashCode, 31);
                this.hashCodeCache = Arrays.hashCode(this.data) + hashCode;
            }
            return this.hashCodeCache;
        }

        public final boolean matchesUuid(UUID uuid) {
            // Entries carrying the wildcard UUID match every requested UUID; all other entries
            // match only their own UUID.
            UUID uuid2 = MediaConstants.ANY_UUID;
            UUID uuid3 = this.uuid;
            return uuid2.equals(uuid3) || uuid.equals(uuid3);
        }

        @Override // android.os.Parcelable
        public final void writeToParcel(Parcel parcel, int i) {
            // The UUID is written as two longs, high half first. The Parcel constructor rebuilds
            // it in the same order because Java evaluates constructor arguments left to right.
            parcel.writeLong(this.uuid.getMostSignificantBits());
            parcel.writeLong(this.uuid.getLeastSignificantBits());
            parcel.writeString(this.schemeType);
            parcel.writeString(this.mimeType);
            parcel.writeByteArray(this.data);
        }

        public SchemaData(Parcel parcel) {
            this.uuid = new UUID(parcel.readLong(), parcel.readLong());
            this.schemeType = parcel.readString();
            String readString = parcel.readString();
            int i = l1.a0_2.a;
            this.mimeType = readString;
            this.data = parcel.createByteArray();
        }

        @Override // android.os.Parcelable
        public final int describeContents() {
            return 0;
        }
    }
}
