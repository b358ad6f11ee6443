package com.veldetia.ccp.ria.auth.realm.impl;

import com.veldetia.ccp.ria.auth.realm.IdType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

/**
 * An XML idType. This is an atomic type that is a restriction of
 * com.veldetia.ccp.ria.auth.realm.IdType.
 */
public class IdTypeImpl extends JavaStringHolderEx implements IdType {
	private static final long serialVersionUID = 1L;

	public IdTypeImpl(SchemaType sType) {
		// The public constructor always passes false; subclasses pick the flag through the
		// protected constructor.
		super(sType, false);
	}

	protected IdTypeImpl(SchemaType sType, boolean b) {
		super(sType, b);
	}
}
