package models;

/** The picker's image tile model (ImageItemModelBase). */
public class ImageItemModel extends ImageItemModelBase {
}
