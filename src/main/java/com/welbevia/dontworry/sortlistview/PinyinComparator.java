package com.welbevia.dontworry.sortlistview;

import java.util.Comparator;

/**
 * Orders SortModel entries by index letter, then by the pinyin of their names. Named groups such
 * as "热门城市" come before "A", and "#" comes after "Z", so a list that already starts with its
 * hot entries keeps them on top when it is sorted again (as the filters do).
 */
public class PinyinComparator implements Comparator<Object> {

	@Override
	public int compare(Object o1, Object o2) {
		SortModel<?> m1 = (SortModel<?>) o1;
		SortModel<?> m2 = (SortModel<?>) o2;
		String l1 = m1.getSortLetters();
		String l2 = m2.getSortLetters();
		if (!l1.equals(l2)) {
			int r1 = rank(l1);
			int r2 = rank(l2);
			return r1 != r2 ? r1 - r2 : l1.compareTo(l2);
		}
		CharacterParser parser = CharacterParser.getInstance();
		return parser.getPinyin(m1.getDisplayName()).compareTo(parser.getPinyin(m2.getDisplayName()));
	}

	private static int rank(String letters) {
		if ("#".equals(letters)) {
			return 2;
		}
		return letters.matches("[A-Z]") ? 1 : 0;
	}
}
