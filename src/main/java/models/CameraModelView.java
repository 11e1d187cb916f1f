package models;

/** The picker's camera tile model (CameraModelBase). */
public class CameraModelView extends CameraModelBase {
}
