package models;

/** The picker's album row model (AlbumItemModelBase). */
public class AlbumItemModel extends AlbumItemModelBase {
}
