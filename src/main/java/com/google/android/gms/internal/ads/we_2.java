package com.google.android.gms.internal.ads;

import kotlin.reflect.KProperty;

/**
 * kotlin.properties.ObservableProperty under the shrunk build's name: c(property) is its
 * afterChange hook (old and new values pruned); the two-argument setValue is the
 * PropertyDelegate form the sky background controller calls.
 */
public abstract class we_2 extends kotlin.properties.ObservableProperty<Object> implements properties.PropertyDelegate {
	public we_2(Object initialValue) {
		super(initialValue);
	}

	public abstract void c(KProperty property);

	@Override
	protected void afterChange(KProperty<?> property, Object oldValue, Object newValue) {
		c(property);
	}

	@Override
	public void setValue(Object value, KProperty property) {
		setValue(null, property, value);
	}
}
