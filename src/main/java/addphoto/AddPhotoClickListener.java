package addphoto;

import android.view.View;

/** Click on the "add photo" card of the edit-background list. */
public interface AddPhotoClickListener extends View.OnClickListener {
}
