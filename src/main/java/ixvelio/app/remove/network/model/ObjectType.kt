package ixvelio.app.remove.network.model

/** The object tabs of the remove-object editor; the names are the detection answer's type strings. */
@Suppress("EnumEntryName")
enum class ObjectType {
    person,
    other,
}
