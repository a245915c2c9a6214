/* Stand-in for the Fyber SDK's values of the user's education; toString() is the name the app sends. */
package com.fyber.user;

import java.util.Locale;

public enum UserEducation {
	OTHER, NONE, HIGH_SCHOOL, IN_COLLEGE, SOME_COLLEGE, ASSOCIATES, BACHELORS, MASTERS, DOCTORATE;

	@Override
	public String toString() {
		return name().toLowerCase(Locale.ROOT);
	}
}
