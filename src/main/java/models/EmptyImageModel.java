package models;

/** The picker's empty-state tile model (EmptyImageModelBase). */
public class EmptyImageModel extends EmptyImageModelBase {
}
