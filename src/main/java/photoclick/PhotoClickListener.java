package photoclick;

import com.airbnb.epoxy.OnModelClickListener;

import ixvelio.app.remove.screen.removebg.editbackground.PhotoItemView;
import ixvelio.app.remove.screen.removebg.editbackground.PhotoItemViewModel;

/** Click on a background photo of the edit-background list (Epoxy OnModelClickListener). */
public interface PhotoClickListener extends OnModelClickListener<PhotoItemViewModel, PhotoItemView> {
}
