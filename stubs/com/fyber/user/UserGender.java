/* Stand-in for the Fyber SDK's values of the user's gender; toString() is the name the app sends. */
package com.fyber.user;

import java.util.Locale;

public enum UserGender {
	MALE, FEMALE, OTHER;

	@Override
	public String toString() {
		return name().toLowerCase(Locale.ROOT);
	}
}
