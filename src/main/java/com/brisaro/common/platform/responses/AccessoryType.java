/*
 * Groups accessories under one type id. Identity is the id alone, so equals and hashCode ignore
 * zOrder, name and the accessories list.
 */
package com.brisaro.common.platform.responses;

import java.util.List;

public class AccessoryType {
	public long id;
	public int zOrder;
	public String name;
	public List<Accessory> accessories;

	public AccessoryType() {

	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Same folding as Accessory: id ^ (id >>> 32) mixes both halves of the long before the int
		// cast.
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		AccessoryType other = (AccessoryType) obj;
		if (id != other.id) {
			return false;
		}
		return true;
	}
}
