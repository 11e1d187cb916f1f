package xi;

import kotlin.reflect.KProperty;

/** kotlin.properties.ReadWriteProperty in the shrunk build's form: a = setValue, b = getValue. */
public interface a_2 {
	void a(Object value, KProperty property);

	Object b(Object thisRef, KProperty property);
}
