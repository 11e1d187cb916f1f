package colorclick;

import com.airbnb.epoxy.OnModelClickListener;

import ixvelio.app.remove.screen.removebg.editbackground.ColorItemView;
import ixvelio.app.remove.screen.removebg.editbackground.ColorItemViewModel;

/** Click on a colour swatch of the edit-background list (Epoxy OnModelClickListener). */
public interface ColorClickListener extends OnModelClickListener<ColorItemViewModel, ColorItemView> {
}
