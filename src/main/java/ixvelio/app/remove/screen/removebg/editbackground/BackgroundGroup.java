/*
 * Value types for the background choices, built on an abstract base that only carries a name.
 * ColorGroup holds color strings, and PhotoGroup holds PhotoBackground entries plus a local-photo
 * flag. Both nested classes extend BackgroundType.Color and BackgroundType.Photo rather than this
 * base. Each keeps its own copy of the name and answers getName from it. Their equals and hashCode
 * compare field values, so two separately built groups with the same name and list are equal, and
 * the item models rely on this when deciding whether to push colorType or photoType to the view
 * again.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ixvelio.app.remove.data.PhotoBackground;

import kotlin.jvm.internal.Intrinsics;

public abstract class BackgroundGroup extends BackgroundType {
   @NonNull
   public final String name;

   @NonNull
   public String getName() {
      return this.name;
   }

   public BackgroundGroup(String name) {
      this.name = name;
   }

    public static final class ColorGroup extends BackgroundType.Color {
      @NonNull
      public final String name2;

      @NonNull
      public final List<String> colors;

      @NonNull
      @Override
      public String getName() {
         return this.name2;
      }

      /**
       * The name goes to the superclass constructor and is also kept in name2, which getName,
       * equals, hashCode and toString read.
       */
      public ColorGroup(String name, @NonNull List<String> colors) {
         super(name);
         this.name2 = name;
         this.colors = colors;
      }


      @Override
      public int hashCode() {
         int result = this.name2.hashCode();
         // Worked example: name "a" (hash 97) with an empty list (List hash 1) gives 97*31 + 1 =
         // 3008.
         return (result * 31 + this.colors.hashCode());
      }

      @Override
      public boolean equals(@Nullable Object obj) {
         if (this == obj) {
            return true;
         } else {
            if (obj instanceof ColorGroup) {
               ColorGroup other = (ColorGroup)obj;
               // areEqual is a null-tolerant equals, so two colors lists match when they hold
               // equal strings in the same order.
               if (Intrinsics.areEqual(this.name2, other.name2) && Intrinsics.areEqual(this.colors, other.colors)) {
                  return true;
               }
            }

            return false;
         }
      }

      @NonNull
      @Override
      public String toString() {
         return "Color(name=" + this.name2 + ", colors=" + this.colors + ')';
      }

      @NonNull
      @Override
      public List<String> getColors() {
         return this.colors;
      }
   }

    public static final class PhotoGroup extends BackgroundType.Photo {
      @NonNull
      public final String name3;

      @NonNull
      public final List<PhotoBackground> backgrounds;

      public final boolean isLocalPhoto;

      @NonNull
      @Override
      public String getName() {
         return this.name3;
      }

      public PhotoGroup(@NonNull String name, @NonNull List<PhotoBackground> backgrounds, boolean isLocalPhoto) {
         super(name);
         Intrinsics.checkNotNullParameter(backgrounds, "backgrounds");
         this.name3 = name;
         this.backgrounds = backgrounds;
         this.isLocalPhoto = isLocalPhoto;
      }


      @Override
      public int hashCode() {
         int result = this.name3.hashCode();
         result = result * 31 + this.backgrounds.hashCode();
         // Extends the ColorGroup formula with the flag: "a", an empty list and isLocalPhoto true
         // give (97*31 + 1)*31 + 1 = 93249, and with the flag false the result is 93248.
         return result * 31 + (this.isLocalPhoto ? 1 : 0);
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof BackgroundGroup.PhotoGroup)) {
            return false;
         } else {
            BackgroundGroup.PhotoGroup that = (BackgroundGroup.PhotoGroup) other;
            if (!Intrinsics.areEqual(this.name3, that.name3)) {
               return false;
            } else if (!Intrinsics.areEqual(this.backgrounds, that.backgrounds)) {
               return false;
            } else {
               // The flag is compared last, so groups with the same name and backgrounds but a
               // different isLocalPhoto are not equal.
               return this.isLocalPhoto == that.isLocalPhoto;
            }
         }
      }

      @NonNull
      @Override
      public String toString() {
         return "Photo(name=" + this.name3 + ", backgrounds=" + this.backgrounds + ", isLocalPhoto=" + this.isLocalPhoto + ')';
      }

      @NonNull
      @Override
      public List<PhotoBackground> getBackgrounds() {
         return this.backgrounds;
      }

      @Override
      public boolean isLocalPhoto() {
         return this.isLocalPhoto;
      }

   }
}
