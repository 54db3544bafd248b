/*
 * Gold membership state, with NOT_COMPUTED kept separate from NO_GOLD_MEMBER.
 */
package com.brisaro.common.platform.responses.enumerations;

public enum GoldMemberStatus {
    NOT_COMPUTED,
	NO_GOLD_MEMBER,
	GOLD_MEMBER;
}
