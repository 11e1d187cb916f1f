package com.google.android.gms.internal.ads;

import kotlin.reflect.KProperty;

/**
 * kotlin.properties.ObservableProperty under the shrunk build's name: c(property) is its
 * afterChange hook (old and new values pruned), a/b and the two-argument setValue are the
 * ReadWriteProperty forms the delegating classes call.
 */
public abstract class we_2 extends kotlin.properties.ObservableProperty<Object> implements xi.a_2, properties.PropertyDelegate {
	public we_2(Object initialValue) {
		super(initialValue);
	}

	public abstract void c(KProperty property);

	@Override
	protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
		c(property);
	}

	@Override
	public void a(Object value, KProperty property) {
		setValue(null, property, value);
	}

	@Override
	public Object b(Object thisRef, KProperty property) {
		return getValue(thisRef, property);
	}

	@Override
	public void setValue(Object value, KProperty property) {
		setValue(null, property, value);
	}
}
