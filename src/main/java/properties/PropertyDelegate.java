package properties;

import kotlin.reflect.KProperty;

/** kotlin.properties.ReadWriteProperty as the sky background controller calls it (value first). */
public interface PropertyDelegate {
	Object getValue(Object thisRef, KProperty<?> property);

	void setValue(Object value, KProperty property);
}
