package models;

import ixvelio.app.remove.R;

/**
 * One cell of the home screen's service bottom sheet (6-span grid): a ServiceModel in the sheet's layout.
 */
public class ServiceBottomSheetModel extends ServiceModel {

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_service_bottom_sheet;
    }
}
