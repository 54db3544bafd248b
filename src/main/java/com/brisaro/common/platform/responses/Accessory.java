/*
 * Holds one accessory as plain public fields. Equality and hashing use the id alone, so two
 * instances with the same id but different price or name compare equal.
 */
package com.brisaro.common.platform.responses;

public class Accessory {
	public long id;
	public long price;
	public long accessoryTypeId;
	public int version;
	public String name;
	public int zOrder;
	
	public Accessory() {
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit id into an int by XORing its high and low halves, which stays
		// consistent with equals comparing only id.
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
		Accessory other = (Accessory) obj;
		if (id != other.id) {
			return false;
		}
		return true;
	}
}
