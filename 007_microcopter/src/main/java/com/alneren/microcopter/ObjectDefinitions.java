/*
 * Maps object file names such as "/cub.o" to property tables whose entries are built in code.
 * loadDefinition is the only public entry point. It tests the name against a chain of exact string
 * comparisons and returns a newly built PropertyTable from the first match. That table is filled
 * either inline in the branch or by one of the private build methods at the top. The tables use
 * keys such as hauteur, largeur, image, friction, rebond, densite, rotation, four sequence keys
 * and numbered point keys, all with text values. No state is kept between calls, so a caller can
 * change a returned table without affecting any later lookup.
 */
package com.alneren.microcopter;

public final class ObjectDefinitions {

	/**
	 * Builds the table for "/bar2.o". It has only three point keys, the fewest of any entry,
	 * shared with "/ecl.o" and "/feu.o". Like the other entries whose image is "/br.png", it sets
	 * largeur and hauteur to "1" even though the first value of its point pairs reaches 16.
	 */
	private static PropertyTable buildBar2() {
		// A new table is made on every call and nothing is cached, so two lookups of the same name
		// give two independent objects.
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "1");
		p.put("rebond", "0");
		p.put("sequence.22", "0");
		p.put("image", "/br.png");
		p.put("friction", "8");
		p.put("sequence.45", "0");
		p.put("sequence.0", "0");
		// Point keys are put here from point.003 down to point.001, while "/bar.o" and "/o4.o" put
		// them in ascending order. Put order varies between entries, so only the three-digit
		// suffix tells the points apart.
		p.put("point.003", "-15,1");
		p.put("point.002", "16,1");
		p.put("sequence.67", "0");
		p.put("point.001", "16,-1");
		p.put("densite", "0");
		p.put("largeur", "1");
		p.put("rotation", "true");
		return p;
	}

	/**
	 * Serves "/cub.o". The four sequence keys hold 0, 1, 2 and 3 in key order (sequence.0 through
	 * sequence.67). "/dia.o", "/boi.o", "/o4.o" and many others use the same pattern, while
	 * entries such as "/bou.o" put "0" in all four.
	 */
	private static PropertyTable buildCube() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "35");
		p.put("rebond", "0");
		p.put("sequence.22", "1");
		p.put("image", "/cub.png");
		p.put("friction", "0");
		p.put("sequence.45", "2");
		p.put("sequence.0", "0");
		p.put("point.004", "-12,-12");
		p.put("point.003", "13,-12");
		p.put("point.002", "13,14");
		p.put("sequence.67", "3");
		p.put("point.001", "-12,14");
		p.put("densite", "2");
		p.put("largeur", "35");
		p.put("rotation", "true");
		return p;
	}

	/**
	 * Serves "/bou.o". largeur is "14" and hauteur "15", and the point pairs run from -7 to 7 in
	 * the first value and from -7 to 8 in the second. densite is "0" and friction "8".
	 */
	private static PropertyTable buildBou() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "15");
		p.put("rebond", "0");
		p.put("sequence.22", "0");
		p.put("image", "/bou.png");
		p.put("friction", "8");
		p.put("sequence.45", "0");
		p.put("sequence.0", "0");
		p.put("point.004", "-7,-7");
		p.put("point.003", "-7,8");
		p.put("point.002", "7,8");
		p.put("sequence.67", "0");
		p.put("point.001", "7,-7");
		p.put("densite", "0");
		p.put("largeur", "14");
		p.put("rotation", "true");
		return p;
	}

	/**
	 * Serves "/mai3.o". Every key matches the inline "/mai2.o" entry except image ("/mai3.png"
	 * here), so a change to the shape of one is not picked up by the other.
	 */
	private static PropertyTable buildMai3() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "16");
		p.put("rebond", "0");
		p.put("sequence.22", "1");
		p.put("image", "/mai3.png");
		p.put("friction", "10");
		p.put("sequence.45", "2");
		p.put("sequence.0", "0");
		p.put("point.004", "-3,-8");
		p.put("point.003", "2,-8");
		p.put("point.002", "2,8");
		p.put("sequence.67", "3");
		p.put("point.001", "-3,8");
		p.put("densite", "1");
		p.put("largeur", "16");
		p.put("rotation", "true");
		return p;
	}

	/**
	 * Serves "/bar3.o". Its eight point pairs, put from point.008 down, are the sign combinations
	 * of (4,2) and (2,4), for example "-4,-2" and "-2,-4". largeur and hauteur are both "8".
	 */
	private static PropertyTable buildBar3() {
		PropertyTable p = new PropertyTable();
		p.put("sequence.22", "0");
		p.put("point.008", "-4,-2");
		p.put("point.007", "-2,-4");
		p.put("point.006", "2,-4");
		p.put("point.005", "4,-2");
		p.put("point.004", "4,2");
		p.put("point.003", "2,4");
		p.put("point.002", "-2,4");
		p.put("point.001", "-4,2");
		p.put("friction", "0");
		p.put("hauteur", "8");
		p.put("sequence.67", "0");
		p.put("image", "/bar3.png");
		p.put("rebond", "0");
		p.put("rotation", "true");
		p.put("sequence.45", "0");
		p.put("densite", "1");
		p.put("largeur", "8");
		p.put("sequence.0", "0");
		return p;
	}

	/**
	 * Serves "/barb.o". rotation is the text "false", not a boolean, as in "/bar.o", "/mec.o" and
	 * others. Its point pairs are not symmetric in the second value, which runs from -3 to 5 (-2
	 * at point.001).
	 */
	private static PropertyTable buildBarb() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "9");
		p.put("rebond", "0");
		p.put("sequence.22", "0");
		p.put("image", "/barb.png");
		p.put("friction", "10");
		p.put("sequence.45", "0");
		p.put("sequence.0", "0");
		p.put("point.004", "-16,5");
		p.put("point.003", "16,5");
		p.put("point.002", "16,-3");
		p.put("sequence.67", "0");
		p.put("point.001", "-16,-2");
		p.put("densite", "0");
		p.put("largeur", "32");
		p.put("rotation", "false");
		return p;
	}

	/**
	 * Serves "/ecl.o". sequence.0 is the four-item list "0,0,1,1", while the other three sequence
	 * keys hold a single "0". So a sequence value can be either one number or a comma-separated
	 * list.
	 */
	private static PropertyTable buildEcl() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "96");
		p.put("rebond", "0");
		p.put("sequence.22", "0");
		p.put("image", "/ecl.png");
		p.put("friction", "10");
		p.put("sequence.45", "0");
		// The list has four items; elsewhere lists run up to fifteen items ("/wag1.o").
		p.put("sequence.0", "0,0,1,1");
		p.put("point.003", "5,-48");
		p.put("point.002", "-11,47");
		p.put("sequence.67", "0");
		p.put("point.001", "11,-18");
		p.put("densite", "0");
		p.put("largeur", "25");
		p.put("rotation", "false");
		return p;
	}

	/**
	 * Serves "/br6.o". It has the same four point pairs (sign combinations of 60 and 3), densite
	 * and friction as "/br2.o". The nonzero sequence value differs: here it is in sequence.22
	 * ("240"), while "/br2.o" puts "128" in sequence.45 and sequence.67.
	 */
	private static PropertyTable buildBr6() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "1");
		p.put("rebond", "0");
		p.put("sequence.22", "240");
		p.put("image", "/br.png");
		p.put("friction", "10");
		p.put("sequence.45", "0");
		p.put("sequence.0", "0");
		p.put("point.004", "-60,-3");
		p.put("point.003", "-60,3");
		p.put("point.002", "60,3");
		p.put("sequence.67", "0");
		p.put("point.001", "60,-3");
		p.put("densite", "1");
		p.put("largeur", "1");
		p.put("rotation", "true");
		return p;
	}

	/**
	 * Serves "/br20.o". Its four pairs are those of "/br0.o" in reverse order, point.001 here
	 * being point.004 there, and densite is "4" instead of "0".
	 */
	private static PropertyTable buildBr20() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "1");
		p.put("rebond", "0");
		p.put("sequence.22", "0");
		p.put("image", "/br.png");
		p.put("friction", "10");
		p.put("sequence.45", "0");
		p.put("sequence.0", "0");
		p.put("point.004", "10,-1");
		p.put("point.003", "10,1");
		p.put("point.002", "-10,1");
		p.put("sequence.67", "0");
		p.put("point.001", "-10,-1");
		p.put("densite", "4");
		p.put("largeur", "1");
		p.put("rotation", "true");
		return p;
	}

	/**
	 * Serves "/bai.o". It has eight point pairs, put from point.008 down, and the 0,1,2,3 sequence
	 * pattern. largeur is "16" and hauteur "15".
	 */
	private static PropertyTable buildBai() {
		PropertyTable p = new PropertyTable();
		p.put("sequence.22", "1");
		p.put("point.008", "-7,-5");
		p.put("point.007", "-7,3");
		p.put("point.006", "-4,6");
		p.put("point.005", "1,7");
		p.put("point.004", "6,3");
		p.put("point.003", "7,-5");
		p.put("point.002", "4,-7");
		p.put("point.001", "-5,-7");
		p.put("friction", "10");
		p.put("hauteur", "15");
		p.put("sequence.67", "3");
		p.put("image", "/bai.png");
		p.put("rebond", "0");
		p.put("rotation", "true");
		p.put("sequence.45", "2");
		p.put("densite", "1");
		p.put("largeur", "16");
		p.put("sequence.0", "0");
		return p;
	}

	/**
	 * Serves "/tet.o". It has seven point keys, point.001 to point.007. Point counts vary between
	 * entries, from three in "/bar2.o" up to twenty-one in "/bas.o".
	 */
	private static PropertyTable buildTet() {
		PropertyTable p = new PropertyTable();
		p.put("sequence.22", "0");
		p.put("point.007", "-4,3");
		p.put("point.006", "-2,5");
		p.put("point.005", "2,5");
		p.put("point.004", "4,4");
		p.put("point.003", "6,0");
		p.put("point.002", "6,-4");
		p.put("point.001", "-5,-5");
		p.put("friction", "10");
		p.put("hauteur", "12");
		p.put("sequence.67", "0");
		p.put("image", "/tet.png");
		p.put("rebond", "0");
		p.put("rotation", "true");
		p.put("sequence.45", "0");
		p.put("densite", "1");
		p.put("largeur", "13");
		p.put("sequence.0", "0");
		return p;
	}

	/**
	 * Serves "/mec.o". The pairs span ±2 and ±4, which is exactly half of largeur "4" and hauteur
	 * "8". friction and densite are both "0".
	 */
	private static PropertyTable buildMec() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "8");
		p.put("rebond", "0");
		p.put("sequence.22", "0");
		p.put("image", "/mec.png");
		p.put("friction", "0");
		p.put("sequence.45", "0");
		p.put("sequence.0", "0");
		p.put("point.004", "-2,-4");
		p.put("point.003", "2,-4");
		p.put("point.002", "2,4");
		p.put("sequence.67", "0");
		p.put("point.001", "-2,4");
		p.put("densite", "0");
		p.put("largeur", "4");
		p.put("rotation", "false");
		return p;
	}

	/**
	 * Serves "/kiw.o" under a longer method name; the branch in loadDefinition is the only link
	 * between the two. rebond is "1", one of the few nonzero rebond values.
	 */
	private static PropertyTable buildKiwi() {
		PropertyTable p = new PropertyTable();
		p.put("sequence.22", "1");
		p.put("point.008", "-6,10");
		p.put("point.007", "5,10");
		p.put("point.006", "7,7");
		p.put("point.005", "7,-3");
		p.put("point.004", "3,-8");
		p.put("point.003", "-6,-8");
		p.put("point.002", "-8,-5");
		p.put("point.001", "-8,7");
		p.put("friction", "8");
		p.put("hauteur", "21");
		p.put("sequence.67", "3");
		p.put("image", "/kiw.png");
		p.put("rebond", "1");
		p.put("rotation", "true");
		p.put("sequence.45", "2");
		p.put("densite", "2");
		p.put("largeur", "22");
		p.put("sequence.0", "0");
		return p;
	}

	/**
	 * Serves "/epo.o". It has five point pairs. point.003 ("13,7") and point.004 ("13,1") share
	 * their first value, and point.005 ("12,-6") does not.
	 */
	private static PropertyTable buildEpo() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "30");
		p.put("rebond", "0");
		p.put("sequence.22", "1");
		p.put("image", "/epo.png");
		p.put("friction", "8");
		p.put("sequence.45", "2");
		p.put("sequence.0", "0");
		p.put("point.005", "12,-6");
		p.put("point.004", "13,1");
		p.put("point.003", "13,7");
		p.put("point.002", "-15,7");
		p.put("sequence.67", "3");
		p.put("point.001", "-15,-6");
		p.put("densite", "1");
		p.put("largeur", "32");
		p.put("rotation", "true");
		return p;
	}

	/**
	 * Serves "/suc.o". It has four point pairs from -4 to 5 and -6 to 7, friction "5", and the
	 * 0,1,2,3 sequence pattern.
	 */
	private static PropertyTable buildSuc() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "15");
		p.put("rebond", "0");
		p.put("sequence.22", "1");
		p.put("image", "/suc.png");
		p.put("friction", "5");
		p.put("sequence.45", "2");
		p.put("sequence.0", "0");
		p.put("point.004", "5,7");
		p.put("point.003", "5,-6");
		p.put("point.002", "-4,-6");
		p.put("sequence.67", "3");
		p.put("point.001", "-4,7");
		p.put("densite", "1");
		p.put("largeur", "15");
		p.put("rotation", "true");
		return p;
	}

	/**
	 * Serves "/bout.o", but its image is "/roug.png". This is one of several entries whose image
	 * does not share the file stem, like "/at3.o" using "/at1.png" and the br entries using
	 * "/br.png".
	 */
	private static PropertyTable buildBout() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "10");
		p.put("rebond", "0");
		p.put("sequence.22", "1");
		p.put("image", "/roug.png");
		p.put("friction", "10");
		p.put("sequence.45", "2");
		p.put("sequence.0", "0");
		p.put("point.004", "-5,5");
		p.put("point.003", "5,5");
		p.put("point.002", "5,-5");
		p.put("sequence.67", "3");
		p.put("point.001", "-5,-5");
		p.put("densite", "0");
		p.put("largeur", "10");
		p.put("rotation", "false");
		return p;
	}

	/**
	 * Serves "/sou.o". All four sequence keys hold the same three-item list "0,1,2". It is one of
	 * only three entries, with "/zep.o" and "/zep2.o", that put an intelligence key, here
	 * "souris"; the key is absent from every other table.
	 */
	private static PropertyTable buildSou() {
		PropertyTable p = new PropertyTable();
		p.put("hauteur", "11");
		p.put("rebond", "0");
		p.put("sequence.22", "0,1,2");
		p.put("image", "/sou.png");
		p.put("friction", "2");
		p.put("sequence.45", "0,1,2");
		p.put("sequence.0", "0,1,2");
		p.put("point.004", "14,-3");
		p.put("point.003", "-15,-3");
		p.put("point.002", "-15,6");
		p.put("sequence.67", "0,1,2");
		p.put("point.001", "14,6");
		p.put("densite", "4");
		p.put("intelligence", "souris");
		p.put("largeur", "32");
		p.put("rotation", "false");
		return p;
	}

	/**
	 * Serves "/ten2.o". Compared with the inline "/ten.o", it lacks point.016 (fifteen pairs,
	 * point.001 to point.015), sets rotation "false", keeps sequence.22, .45 and .67 at "0", and
	 * makes sequence.0 the six-item list "0,0,0,1,1,1".
	 */
	private static PropertyTable buildTen2() {
		PropertyTable p = new PropertyTable();
		p.put("point.009", "-7,2");
		p.put("sequence.22", "0");
		p.put("point.008", "-6,5");
		p.put("point.007", "-4,7");
		p.put("point.006", "-1,8");
		p.put("point.005", "2,8");
		p.put("point.004", "5,7");
		p.put("point.003", "7,5");
		p.put("point.002", "8,2");
		p.put("point.001", "8,-1");
		p.put("friction", "1");
		p.put("hauteur", "15");
		p.put("sequence.67", "0");
		// Point keys from point.010 up keep three digits, so point.015 still sorts after point.009
		// when compared as text.
		p.put("point.015", "5,-6");
		p.put("point.014", "2,-7");
		p.put("point.013", "-1,-7");
		p.put("image", "/ten2.png");
		p.put("point.012", "-4,-6");
		p.put("point.011", "-6,-4");
		p.put("rebond", "2");
		p.put("point.010", "-7,-1");
		p.put("rotation", "false");
		p.put("sequence.45", "0");
		p.put("densite", "1");
		p.put("largeur", "15");
		p.put("sequence.0", "0,0,0,1,1,1");
		return p;
	}

	/**
	 * Serves "/o4.o". Keys are put in grouped order: points ascending, then the image and size
	 * keys, sequences, then the remaining keys. densite "9" is shared only with "/boi.o" and
	 * "/sel.o".
	 */
	private static PropertyTable buildO4() {
		PropertyTable p = new PropertyTable();
		p.put("point.001", "-7,0");
		p.put("point.002", "-5,-5");
		p.put("point.003", "0,-7");
		p.put("point.004", "5,-5");
		p.put("point.005", "7,0");
		p.put("point.006", "5,5");
		p.put("point.007", "0,7");
		p.put("point.008", "-5,5");
		p.put("image", "/o4.png");
		p.put("hauteur", "15");
		p.put("largeur", "15");
		p.put("sequence.0", "0");
		p.put("sequence.22", "1");
		p.put("sequence.45", "2");
		p.put("sequence.67", "3");
		p.put("friction", "8");
		p.put("rebond", "0");
		p.put("densite", "9");
		p.put("rotation", "true");
		return p;
	}

	// Returns the built-in properties for an object file name, or null if the name is unknown.
	public static PropertyTable loadDefinition(String filename) {
		// Each test is an exact, case-sensitive comparison that includes the leading slash and the
		// ".o" suffix, so "cub.o" or "/CUB.O" fall through to null. A null filename throws
		// NullPointerException here, at the first equals call. All 62 tested names are distinct,
		// so their order changes only how many comparisons run before a match.
		if(filename.equals("/br01.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/br.png");
			p.put("friction", "10");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0");
			p.put("point.004", "25,-2");
			p.put("point.003", "25,3");
			p.put("point.002", "-25,3");
			p.put("sequence.67", "0");
			p.put("point.001", "-25,-2");
			p.put("densite", "0");
			p.put("largeur", "1");
			p.put("rotation", "false");
			return p;
		}
		
		// Serves "/wag2.o". densite is "8", and friction is "0", which it shares with the other
		// wag entries. The point pairs run from -16 to 17 and from -3 to 2.
		if(filename.equals("/wag2.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "6");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/wag2.png");
			p.put("friction", "0");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0");
			p.put("point.004", "-16,-3");
			p.put("point.003", "17,-3");
			p.put("point.002", "17,2");
			p.put("sequence.67", "0");
			p.put("point.001", "-16,2");
			p.put("densite", "8");
			p.put("largeur", "33");
			p.put("rotation", "false");
			return p;
		}
		
		// Serves "/bar.o". The four pairs are the sign combinations of 30 and 3, put in ascending
		// key order. As with the other "/br.png" entries, hauteur and largeur stay "1".
		if(filename.equals("/bar.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.001", "-30,-3");
			p.put("point.002", "-30,3");
			p.put("point.003", "30,3");
			p.put("point.004", "30,-3");
			p.put("image", "/br.png");
			p.put("hauteur", "1");
			p.put("largeur", "1");
			p.put("sequence.0", "0");
			p.put("sequence.22", "0");
			p.put("sequence.45", "0");
			p.put("sequence.67", "0");
			p.put("friction", "8");
			p.put("rebond", "0");
			p.put("densite", "0");
			p.put("rotation", "false");
			return p;
		}
		
		// Serves "/dia.o". Its four pairs lie on the two axes at distance 10, for example "0,-10"
		// and "10,0". rebond "5" is among the highest rebond values, exceeded only by "/bas.o".
		if(filename.equals("/dia.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.001", "0,-10");
			p.put("point.002", "-10,0");
			p.put("point.003", "0,10");
			p.put("point.004", "10,0");
			p.put("image", "/dia.png");
			p.put("hauteur", "22");
			p.put("largeur", "22");
			p.put("sequence.0", "0");
			p.put("sequence.22", "1");
			p.put("sequence.45", "2");
			p.put("sequence.67", "3");
			p.put("friction", "8");
			p.put("rebond", "5");
			p.put("densite", "1");
			p.put("rotation", "true");
			return p;
		}
		
		// Serves "/at2.o". largeur is "53" and hauteur "13", but the pairs span only ±26 and -1 to
		// 2. friction, rebond and densite are all "0".
		if(filename.equals("/at2.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.001", "-26,-1");
			p.put("point.002", "26,-1");
			p.put("point.003", "26,2");
			p.put("point.004", "-26,2");
			p.put("image", "/at2.png");
			p.put("hauteur", "13");
			p.put("largeur", "53");
			p.put("sequence.0", "0");
			p.put("sequence.22", "0");
			p.put("sequence.45", "0");
			p.put("sequence.67", "0");
			p.put("friction", "0");
			p.put("rebond", "0");
			p.put("densite", "0");
			p.put("rotation", "false");
			return p;
		}
		
		// Serves "/zep2.o". Every key matches "/zep.o" except image, including intelligence
		// "dirigeable". It has ten point pairs, with point.010 put after point.001.
		if(filename.equals("/zep2.o")){
			PropertyTable p = new PropertyTable();
			p.put("sequence.22", "0");
			p.put("point.009", "49,-8");
			p.put("point.008", "31,-20");
			p.put("point.007", "12,-25");
			p.put("point.006", "-12,-25");
			p.put("point.005", "-35,-20");
			p.put("point.004", "-49,-8");
			p.put("point.003", "-49,-1");
			p.put("point.002", "-10,26");
			p.put("point.001", "10,26");
			p.put("point.010", "49,-1");
			p.put("friction", "10");
			p.put("hauteur", "55");
			p.put("sequence.67", "0");
			p.put("image", "/zep2.png");
			p.put("rebond", "0");
			p.put("rotation", "false");
			p.put("sequence.45", "0");
			p.put("densite", "10");
			p.put("largeur", "98");
			p.put("sequence.0", "0");
			p.put("intelligence", "dirigeable");
			return p;
		}
		
		// Serves "/mor.o". It has five point pairs, whose first values run from -9 to 23 against
		// largeur "47". densite is "6".
		if(filename.equals("/mor.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "13");
			p.put("rebond", "0");
			p.put("sequence.22", "1");
			p.put("image", "/mor.png");
			p.put("friction", "10");
			p.put("sequence.45", "2");
			p.put("sequence.0", "0");
			p.put("point.005", "-3,3");
			p.put("point.004", "22,3");
			p.put("point.003", "23,-1");
			p.put("point.002", "5,-6");
			p.put("sequence.67", "3");
			p.put("point.001", "-9,-1");
			p.put("densite", "6");
			p.put("largeur", "47");
			p.put("rotation", "false");
			return p;
		}
		
		// Serves "/wag1.o". It has six point pairs and uses the longest sequence.0 list.
		if(filename.equals("/wag1.o")){
			PropertyTable p = new PropertyTable();
			p.put("sequence.22", "0");
			p.put("point.006", "-1,0");
			p.put("point.005", "15,1");
			p.put("point.004", "26,19");
			p.put("point.003", "-26,19");
			p.put("point.002", "-26,5");
			p.put("point.001", "-20,0");
			p.put("friction", "0");
			p.put("hauteur", "40");
			p.put("sequence.67", "0");
			p.put("image", "/wag1.png");
			p.put("rebond", "0");
			p.put("rotation", "false");
			p.put("sequence.45", "0");
			p.put("densite", "6");
			p.put("largeur", "52");
			// Fifteen items: three 0s followed by four each of 1, 2 and 3. The other three
			// sequence keys stay at "0".
			p.put("sequence.0", "0,0,0,1,1,1,1,2,2,2,2,3,3,3,3");
			return p;
		}
		
		// Serves "/bas.o", the entry with the most point keys: twenty-one, up to point.021, put in
		// scattered order among the other keys. largeur and hauteur are "72", twice the largest
		// magnitude 36 seen in its pairs. rebond "6" is the highest rebond value.
		if(filename.equals("/bas.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.009", "21,30");
			p.put("sequence.22", "1");
			p.put("point.008", "30,21");
			p.put("point.007", "35,12");
			p.put("point.006", "36,0");
			p.put("point.005", "35,-12");
			p.put("point.004", "30,-21");
			p.put("point.003", "21,-30");
			p.put("point.002", "12,-34");
			p.put("point.001", "4,-36");
			p.put("friction", "6");
			p.put("hauteur", "72");
			p.put("sequence.67", "3");
			p.put("point.019", "-21,-30");
			p.put("point.018", "-30,-21");
			p.put("point.017", "-35,-11");
			p.put("point.016", "-36,0");
			p.put("point.015", "-35,11");
			p.put("point.014", "-30,21");
			p.put("point.013", "-21,30");
			p.put("image", "/bas.png");
			p.put("point.012", "-11,35");
			p.put("point.011", "0,36");
			p.put("rebond", "6");
			p.put("point.010", "12,35");
			p.put("rotation", "true");
			p.put("sequence.45", "2");
			p.put("densite", "1");
			p.put("largeur", "72");
			p.put("point.021", "-7,-36");
			p.put("point.020", "-14,-34");
			p.put("sequence.0", "0");
			return p;
		}
		
		// Serves "/tap.o". Its pairs run from -16 to 17 and from 2 to 7, so none has a negative
		// second value.
		if(filename.equals("/tap.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "14");
			p.put("rebond", "0");
			p.put("sequence.22", "1");
			p.put("image", "/tap.png");
			p.put("friction", "10");
			p.put("sequence.45", "2");
			p.put("sequence.0", "0");
			p.put("point.004", "-16,2");
			p.put("point.003", "17,2");
			p.put("point.002", "17,7");
			p.put("sequence.67", "3");
			p.put("point.001", "-16,7");
			p.put("densite", "0");
			p.put("largeur", "33");
			p.put("rotation", "false");
			return p;
		}
		
		// Serves "/br4.o". The pairs are not symmetric in the first value (-22 to 20). densite is
		// "5", matching "/brh.o" and "/br80.o".
		if(filename.equals("/br4.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/br.png");
			p.put("friction", "10");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0");
			p.put("point.004", "20,-2");
			p.put("point.003", "20,3");
			p.put("point.002", "-22,3");
			p.put("sequence.67", "0");
			p.put("point.001", "-22,-2");
			p.put("densite", "5");
			p.put("largeur", "1");
			p.put("rotation", "true");
			return p;
		}
		
		// Serves "/at3.o" but uses image "/at1.png". Its points and sizes match "/at1.o", and only
		// densite ("1" against "0") and rotation ("true" against "false") differ.
		if(filename.equals("/at3.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "33");
			p.put("rebond", "0");
			p.put("sequence.22", "1");
			p.put("image", "/at1.png");
			p.put("friction", "10");
			p.put("sequence.45", "2");
			p.put("sequence.0", "0");
			p.put("point.004", "-17,2");
			p.put("point.003", "17,2");
			p.put("point.002", "17,5");
			p.put("sequence.67", "3");
			p.put("point.001", "-17,5");
			p.put("densite", "1");
			p.put("largeur", "38");
			p.put("rotation", "true");
			return p;
		}
		
		// Serves "/brh.o". sequence.22, .45 and .67 all hold "128" and sequence.0 holds "0". It
		// has nine point pairs, with point.008 and point.009 sharing the second value -8.
		if(filename.equals("/brh.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.009", "-30,-8");
			p.put("sequence.22", "128");
			p.put("point.008", "30,-8");
			p.put("point.007", "29,-1");
			p.put("point.006", "24,5");
			p.put("point.005", "12,11");
			p.put("point.004", "-1,12");
			p.put("point.003", "-12,11");
			p.put("point.002", "-24,5");
			p.put("point.001", "-29,-1");
			p.put("friction", "10");
			p.put("hauteur", "1");
			p.put("sequence.67", "128");
			p.put("image", "/br.png");
			p.put("rebond", "0");
			p.put("rotation", "true");
			p.put("sequence.45", "128");
			p.put("densite", "5");
			p.put("largeur", "1");
			p.put("sequence.0", "0");
			return p;
		}
		
		// Serves "/sha1.o". Its four pairs run from -8 to 8 and -14 to 15, and friction is "8".
		if(filename.equals("/sha1.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "29");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/sha1.png");
			p.put("friction", "8");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0");
			p.put("point.004", "-8,-14");
			p.put("point.003", "-6,15");
			p.put("point.002", "6,15");
			p.put("sequence.67", "0");
			p.put("point.001", "8,-14");
			p.put("densite", "0");
			p.put("largeur", "16");
			p.put("rotation", "true");
			return p;
		}
		
		// Serves "/br3.o". "178" fills sequence.22, .45 and .67. The pairs reach 12 in the second
		// value on one side and -3 on the other, unlike the symmetric ±3 of "/br2.o".
		if(filename.equals("/br3.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "178");
			p.put("image", "/br.png");
			p.put("friction", "10");
			p.put("sequence.45", "178");
			p.put("sequence.0", "0");
			p.put("point.004", "-60,-3");
			p.put("point.003", "-60,12");
			p.put("point.002", "60,12");
			p.put("sequence.67", "178");
			p.put("point.001", "60,-3");
			p.put("densite", "4");
			p.put("largeur", "1");
			p.put("rotation", "true");
			return p;
		}
		
		// Serves "/o9.o". Its four pairs are the sign combinations of 14 and 15, and friction is
		// "0".
		if(filename.equals("/o9.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "40");
			p.put("rebond", "0");
			p.put("sequence.22", "1");
			p.put("image", "/o9.png");
			p.put("friction", "0");
			p.put("sequence.45", "2");
			p.put("sequence.0", "0");
			p.put("point.004", "-14,15");
			p.put("point.003", "14,15");
			p.put("point.002", "14,-15");
			p.put("sequence.67", "3");
			p.put("point.001", "-14,-15");
			p.put("densite", "1");
			p.put("largeur", "38");
			p.put("rotation", "true");
			return p;
		}
		
		// Serves "/sha2.o". point.006 is put between sequence keys, which is another sign that put
		// order carries no meaning across this class.
		if(filename.equals("/sha2.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "31");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/sha2.png");
			p.put("friction", "8");
			p.put("sequence.45", "0");
			p.put("point.006", "-16,-15");
			p.put("sequence.0", "0");
			p.put("point.005", "-20,-11");
			p.put("point.004", "-18,0");
			p.put("point.003", "-2,16");
			p.put("point.002", "20,16");
			p.put("sequence.67", "0");
			p.put("point.001", "-12,-15");
			p.put("densite", "0");
			p.put("largeur", "40");
			p.put("rotation", "true");
			return p;
		}
		
		// Serves "/boi.o". Its four pairs are the sign combinations of 13, largeur and hauteur are
		// "35", and densite is "9".
		if(filename.equals("/boi.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.001", "-13,13");
			p.put("point.002", "-13,-13");
			p.put("point.003", "13,-13");
			p.put("point.004", "13,13");
			p.put("image", "/boi.png");
			p.put("hauteur", "35");
			p.put("largeur", "35");
			p.put("sequence.0", "0");
			p.put("sequence.22", "1");
			p.put("sequence.45", "2");
			p.put("sequence.67", "3");
			p.put("friction", "0");
			p.put("rebond", "0");
			p.put("densite", "9");
			p.put("rotation", "true");
			return p;
		}
		
		// Serves "/ten.o". It has sixteen point pairs, one more than "/ten2.o" (point.016,
		// "7,-4"). rotation is "true", and it uses the 0,1,2,3 sequence pattern.
		if(filename.equals("/ten.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.009", "-7,2");
			p.put("sequence.22", "1");
			p.put("point.008", "-6,5");
			p.put("point.007", "-4,7");
			p.put("point.006", "-1,8");
			p.put("point.005", "2,8");
			p.put("point.004", "5,7");
			p.put("point.003", "7,5");
			p.put("point.002", "8,2");
			p.put("point.001", "8,-1");
			p.put("friction", "1");
			p.put("hauteur", "15");
			p.put("sequence.67", "3");
			p.put("point.016", "7,-4");
			p.put("point.015", "5,-6");
			p.put("point.014", "2,-7");
			p.put("point.013", "-1,-7");
			p.put("image", "/ten.png");
			p.put("point.012", "-4,-6");
			p.put("point.011", "-6,-4");
			p.put("rebond", "2");
			p.put("point.010", "-7,-1");
			p.put("rotation", "true");
			p.put("sequence.45", "2");
			p.put("densite", "1");
			p.put("largeur", "15");
			p.put("sequence.0", "0");
			return p;
		}
		
		// Serves "/br2.o". See "/br6.o" for how the two tables differ.
		if(filename.equals("/br2.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/br.png");
			p.put("friction", "10");
			p.put("sequence.45", "128");
			p.put("sequence.0", "0");
			p.put("point.004", "-60,-3");
			p.put("point.003", "-60,3");
			p.put("point.002", "60,3");
			p.put("sequence.67", "128");
			p.put("point.001", "60,-3");
			p.put("densite", "1");
			p.put("largeur", "1");
			p.put("rotation", "true");
			return p;
		}
		
		// Serves "/br5.o". It is the only br entry with three different values in sequence.22, .45
		// and .67 ("152", "104", "56").
		if(filename.equals("/br5.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "152");
			p.put("image", "/br.png");
			p.put("friction", "10");
			p.put("sequence.45", "104");
			p.put("sequence.0", "0");
			p.put("point.004", "-50,-3");
			p.put("point.003", "-50,12");
			p.put("point.002", "50,12");
			p.put("sequence.67", "56");
			p.put("point.001", "50,-3");
			p.put("densite", "4");
			p.put("largeur", "1");
			p.put("rotation", "true");
			return p;
		}

		// Serves "/at4.o". Its four pairs are the sign combinations of 14 with -6 and 9, and
		// densite is "8".
		if(filename.equals("/at4.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.001", "-14,-6");
			p.put("point.002", "14,-6");
			p.put("point.003", "14,9");
			p.put("point.004", "-14,9");
			p.put("image", "/at4.png");
			p.put("hauteur", "19");
			p.put("largeur", "39");
			p.put("sequence.0", "0");
			p.put("sequence.22", "0");
			p.put("sequence.45", "0");
			p.put("sequence.67", "0");
			p.put("friction", "7");
			p.put("rebond", "0");
			p.put("densite", "8");
			p.put("rotation", "false");
			return p;
		}

		// Serves "/poi.o". It has ten point pairs, and point.010 is put between rebond and
		// rotation.
		if(filename.equals("/poi.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.009", "3,13");
			p.put("sequence.22", "1");
			p.put("point.008", "7,11");
			p.put("point.007", "9,8");
			p.put("point.006", "9,0");
			p.put("point.005", "5,-10");
			p.put("point.004", "0,-12");
			p.put("point.003", "-9,2");
			p.put("point.002", "-9,8");
			p.put("point.001", "-7,11");
			p.put("friction", "5");
			p.put("hauteur", "27");
			p.put("sequence.67", "3");
			p.put("image", "/poi.png");
			p.put("rebond", "0");
			p.put("point.010", "-3,13");
			p.put("rotation", "true");
			p.put("sequence.45", "2");
			p.put("densite", "2");
			p.put("largeur", "26");
			p.put("sequence.0", "0");
			return p;
		}

		// Serves "/zep.o". See "/zep2.o", which differs only in image.
		if(filename.equals("/zep.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.009", "49,-8");
			p.put("point.008", "31,-20");
			p.put("point.007", "12,-25");
			p.put("point.006", "-12,-25");
			p.put("point.005", "-35,-20");
			p.put("point.004", "-49,-8");
			p.put("point.003", "-49,-1");
			p.put("point.002", "-10,26");
			p.put("point.001", "10,26");
			p.put("point.010", "49,-1");
			p.put("friction", "10");
			p.put("hauteur", "55");
			p.put("sequence.67", "0");
			p.put("intelligence", "dirigeable");
			p.put("image", "/zep.png");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("rotation", "false");
			p.put("sequence.45", "0");
			p.put("densite", "10");
			p.put("largeur", "98");
			p.put("sequence.0", "0");
			return p;
		}

		// Serves "/mai2.o". It is identical to "/mai3.o" apart from image.
		if(filename.equals("/mai2.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "16");
			p.put("rebond", "0");
			p.put("sequence.22", "1");
			p.put("image", "/mai2.png");
			p.put("friction", "10");
			p.put("sequence.45", "2");
			p.put("sequence.0", "0");
			p.put("point.004", "-3,-8");
			p.put("point.003", "2,-8");
			p.put("point.002", "2,8");
			p.put("sequence.67", "3");
			p.put("point.001", "-3,8");
			p.put("densite", "1");
			p.put("largeur", "16");
			p.put("rotation", "true");
			return p;
		}

		// Serves "/poiv.o". It has six point pairs and densite "3".
		if(filename.equals("/poiv.o")){
			PropertyTable p = new PropertyTable();
			p.put("sequence.22", "1");
			p.put("point.006", "-4,-12");
			p.put("point.005", "3,-12");
			p.put("point.004", "5,-9");
			p.put("point.003", "7,13");
			p.put("point.002", "-8,13");
			p.put("point.001", "-6,-9");
			p.put("friction", "8");
			p.put("hauteur", "27");
			p.put("sequence.67", "3");
			p.put("image", "/poiv.png");
			p.put("rebond", "0");
			p.put("rotation", "true");
			p.put("sequence.45", "2");
			p.put("densite", "3");
			p.put("largeur", "27");
			p.put("sequence.0", "0");
			return p;
		}

		// Serves "/feu.o". sequence.0 is the eight-item list "0,0,1,1,2,2,3,3". Its three point
		// pairs lie within one of each other, between 19 and 21 and between 39 and 40.
		if(filename.equals("/feu.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "80");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/feu.png");
			p.put("friction", "0");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0,0,1,1,2,2,3,3");
			p.put("point.003", "19,40");
			p.put("point.002", "20,39");
			p.put("sequence.67", "0");
			p.put("point.001", "21,40");
			p.put("densite", "0");
			p.put("largeur", "60");
			p.put("rotation", "false");
			return p;
		}

		// Serves "/cor.o". Its four pairs have first values 0, 5, 7 and -6, so it is not
		// symmetric.
		if(filename.equals("/cor.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "20");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/cor.png");
			p.put("friction", "10");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0");
			p.put("point.004", "-6,8");
			p.put("point.003", "7,8");
			p.put("point.002", "5,-9");
			p.put("sequence.67", "0");
			p.put("point.001", "0,-9");
			p.put("densite", "1");
			p.put("largeur", "15");
			p.put("rotation", "false");
			return p;
		}

		// Serves "/br0.o". See "/br20.o", which lists the same pairs in reverse order.
		if(filename.equals("/br0.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/br.png");
			p.put("friction", "10");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0");
			p.put("point.004", "-10,-1");
			p.put("point.003", "-10,1");
			p.put("point.002", "10,1");
			p.put("sequence.67", "0");
			p.put("point.001", "10,-1");
			p.put("densite", "0");
			p.put("largeur", "1");
			p.put("rotation", "true");
			return p;
		}

		// Serves "/tas.o". Its pairs span only 0 to 2 in the second value, against hauteur "23".
		if(filename.equals("/tas.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "23");
			p.put("rebond", "0");
			p.put("sequence.22", "1");
			p.put("image", "/tas.png");
			p.put("friction", "10");
			p.put("sequence.45", "2");
			p.put("sequence.0", "0");
			p.put("point.004", "-15,0");
			p.put("point.003", "16,0");
			p.put("point.002", "16,2");
			p.put("sequence.67", "3");
			p.put("point.001", "-15,2");
			p.put("densite", "0");
			p.put("largeur", "32");
			p.put("rotation", "false");
			return p;
		}

		// Serves "/br1.o". Its points match "/br01.o", while densite ("2" against "0") and
		// rotation ("true" against "false") differ.
		if(filename.equals("/br1.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/br.png");
			p.put("friction", "10");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0");
			p.put("point.004", "25,-2");
			p.put("point.003", "25,3");
			p.put("point.002", "-25,3");
			p.put("sequence.67", "0");
			p.put("point.001", "-25,-2");
			p.put("densite", "2");
			p.put("largeur", "1");
			p.put("rotation", "true");
			return p;
		}

		// Serves "/can.o". It has eight point pairs, rebond "1" and friction "0".
		if(filename.equals("/can.o")){
			PropertyTable p = new PropertyTable();
			p.put("sequence.22", "1");
			p.put("point.008", "-5,8");
			p.put("point.007", "3,8");
			p.put("point.006", "6,6");
			p.put("point.005", "6,-5");
			p.put("point.004", "3,-8");
			p.put("point.003", "-3,-8");
			p.put("point.002", "-8,-3");
			p.put("point.001", "-8,4");
			p.put("friction", "0");
			p.put("hauteur", "18");
			p.put("sequence.67", "3");
			p.put("image", "/can.png");
			p.put("rebond", "1");
			p.put("rotation", "true");
			p.put("sequence.45", "2");
			p.put("densite", "2");
			p.put("largeur", "18");
			p.put("sequence.0", "0");
			return p;
		}

		// Serves "/pom.o". It has ten point pairs and rebond "3".
		if(filename.equals("/pom.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.009", "-6,13");
			p.put("sequence.22", "1");
			p.put("point.008", "6,13");
			p.put("point.007", "10,9");
			p.put("point.006", "12,3");
			p.put("point.005", "12,-2");
			p.put("point.004", "8,-9");
			p.put("point.003", "-6,-12");
			p.put("point.002", "-9,-9");
			p.put("point.001", "-12,-4");
			p.put("friction", "0");
			p.put("hauteur", "28");
			p.put("sequence.67", "3");
			p.put("image", "/pom.png");
			p.put("rebond", "3");
			p.put("point.010", "-12,3");
			p.put("rotation", "true");
			p.put("sequence.45", "2");
			p.put("densite", "2");
			p.put("largeur", "29");
			p.put("sequence.0", "0");
			return p;
		}

		// Serves "/br80.o". sequence.22 is "255", and sequence.45 and sequence.67 are "36". It has
		// five point pairs.
		if(filename.equals("/br80.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "255");
			p.put("image", "/br.png");
			p.put("friction", "10");
			p.put("sequence.45", "36");
			p.put("sequence.0", "0");
			p.put("point.005", "-30,0");
			p.put("point.004", "-27,3");
			p.put("point.003", "30,3");
			p.put("point.002", "30,-3");
			p.put("sequence.67", "36");
			p.put("point.001", "-27,-3");
			p.put("densite", "5");
			p.put("largeur", "1");
			p.put("rotation", "true");
			return p;
		}

		// Serves "/at1.o". See "/at3.o", which shares its image and points.
		if(filename.equals("/at1.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "33");
			p.put("rebond", "0");
			p.put("sequence.22", "1");
			p.put("image", "/at1.png");
			p.put("friction", "10");
			p.put("sequence.45", "2");
			p.put("sequence.0", "0");
			p.put("point.004", "-17,2");
			p.put("point.003", "17,2");
			p.put("point.002", "17,5");
			p.put("sequence.67", "3");
			p.put("point.001", "-17,5");
			p.put("densite", "0");
			p.put("largeur", "38");
			p.put("rotation", "false");
			return p;
		}

		// Serves "/mai.o". It has eight point pairs, unlike the four pairs of "/mai2.o" and
		// "/mai3.o", even though all three share largeur, hauteur, friction and densite.
		if(filename.equals("/mai.o")){
			PropertyTable p = new PropertyTable();
			p.put("sequence.22", "1");
			p.put("point.008", "-3,-8");
			p.put("point.007", "3,-8");
			p.put("point.006", "5,-6");
			p.put("point.005", "5,6");
			p.put("point.004", "3,8");
			p.put("point.003", "-3,8");
			p.put("point.002", "-5,6");
			p.put("point.001", "-5,-6");
			p.put("friction", "10");
			p.put("hauteur", "16");
			p.put("sequence.67", "3");
			p.put("image", "/mai.png");
			p.put("rebond", "0");
			p.put("rotation", "true");
			p.put("sequence.45", "2");
			p.put("densite", "1");
			p.put("largeur", "16");
			p.put("sequence.0", "0");
			return p;
		}

		// Serves "/wag3.o". It has five point pairs and densite "10", the same as the zep entries.
		if(filename.equals("/wag3.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "14");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/wag3.png");
			p.put("friction", "0");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0");
			p.put("point.005", "-16,6");
			p.put("point.004", "17,6");
			p.put("point.003", "17,-3");
			p.put("point.002", "13,-7");
			p.put("sequence.67", "0");
			p.put("point.001", "-13,-7");
			p.put("densite", "10");
			p.put("largeur", "33");
			p.put("rotation", "false");
			return p;
		}

		// Serves "/sc.o". All four pairs have a first value of 9 or more, against largeur "47".
		if(filename.equals("/sc.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "36");
			p.put("rebond", "0");
			p.put("sequence.22", "0");
			p.put("image", "/sc.png");
			p.put("friction", "0");
			p.put("sequence.45", "0");
			p.put("sequence.0", "0");
			p.put("point.004", "9,4");
			p.put("point.003", "18,-18");
			p.put("point.002", "24,14");
			p.put("sequence.67", "0");
			p.put("point.001", "9,14");
			p.put("densite", "0");
			p.put("largeur", "47");
			p.put("rotation", "true");
			return p;
		}

		// Serves "/brfil.o". It is the only br entry using the 0,1,2,3 sequence pattern. Its four
		// pairs are the sign combinations of 4 and 2.
		if(filename.equals("/brfil.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "1");
			p.put("image", "/br.png");
			p.put("friction", "10");
			p.put("sequence.45", "2");
			p.put("sequence.0", "0");
			p.put("point.004", "4,-2");
			p.put("point.003", "4,2");
			p.put("point.002", "-4,2");
			p.put("sequence.67", "3");
			p.put("point.001", "-4,-2");
			p.put("densite", "1");
			p.put("largeur", "1");
			p.put("rotation", "true");
			return p;
		}

		// Serves "/sel.o". It has six point pairs and densite "9".
		if(filename.equals("/sel.o")){
			PropertyTable p = new PropertyTable();
			p.put("sequence.22", "1");
			p.put("point.006", "-6,-8");
			p.put("point.005", "-4,-11");
			p.put("point.004", "3,-11");
			p.put("point.003", "5,-8");
			p.put("point.002", "7,12");
			p.put("point.001", "-8,12");
			p.put("friction", "8");
			p.put("hauteur", "27");
			p.put("sequence.67", "3");
			p.put("image", "/sel.png");
			p.put("rebond", "0");
			p.put("rotation", "true");
			p.put("sequence.45", "2");
			p.put("densite", "9");
			p.put("largeur", "27");
			p.put("sequence.0", "0");
			return p;
		}

		// Serves "/brdom.o". sequence.22, .45 and .67 hold "100", and friction is "3".
		if(filename.equals("/brdom.o")){
			PropertyTable p = new PropertyTable();
			p.put("hauteur", "1");
			p.put("rebond", "0");
			p.put("sequence.22", "100");
			p.put("image", "/br.png");
			p.put("friction", "3");
			p.put("sequence.45", "100");
			p.put("sequence.0", "0");
			p.put("sequence.67", "100");
			p.put("point.006", "-3,-12");
			p.put("point.005", "3,-12");
			p.put("point.004", "3,11");
			p.put("point.003", "1,12");
			p.put("point.002", "-2,12");
			p.put("point.001", "-3,11");
			p.put("densite", "1");
			p.put("largeur", "1");
			p.put("rotation", "true");
			return p;
		}

		// Serves "/jam.o". It has four point pairs and largeur "8".
		if(filename.equals("/jam.o")){
			PropertyTable p = new PropertyTable();
			p.put("point.001", "1,-5");
			p.put("point.002", "3,0");
			p.put("point.003", "0,5");
			p.put("point.004", "-3,3");
			p.put("image", "/jam.png");
			p.put("hauteur", "11");
			p.put("largeur", "8");
			p.put("sequence.0", "0");
			p.put("sequence.22", "0");
			p.put("sequence.45", "0");
			p.put("sequence.67", "0");
			p.put("friction", "10");
			p.put("rebond", "0");
			p.put("densite", "1");
			p.put("rotation", "true");
			return p;
		}

		// Serves "/pil.o". It has four point pairs spanning ±24 in the second value against
		// hauteur "50", and densite is "7".
		if(filename.equals("/pil.o")){
			PropertyTable p = new PropertyTable();
			p.put("sequence.22", "1");
			p.put("point.004", "2,-24");
			p.put("point.003", "4,24");
			p.put("point.002", "-6,24");
			p.put("point.001", "-4,-24");
			p.put("friction", "8");
			p.put("hauteur", "50");
			p.put("sequence.67", "3");
			p.put("image", "/pil.png");
			p.put("rebond", "0");
			p.put("rotation", "true");
			p.put("sequence.45", "2");
			p.put("densite", "7");
			p.put("largeur", "47");
			p.put("sequence.0", "0");
			return p;
		}

		// The remaining names delegate to the private builders, and each builder returns a new
		// table just as the inline branches do. A builder is reached only through its line here,
		// so adding a name needs both a builder and a test.
		if(filename.equals("/bar2.o")) return buildBar2();
		if(filename.equals("/cub.o")) return buildCube();
		if(filename.equals("/bou.o")) return buildBou();
		if(filename.equals("/mai3.o")) return buildMai3();
		if(filename.equals("/bar3.o")) return buildBar3();
		if(filename.equals("/barb.o")) return buildBarb();
		if(filename.equals("/ecl.o")) return buildEcl();
		if(filename.equals("/br6.o")) return buildBr6();
		if(filename.equals("/br20.o")) return buildBr20();
		if(filename.equals("/bai.o")) return buildBai();
		if(filename.equals("/tet.o")) return buildTet();
		if(filename.equals("/mec.o")) return buildMec();
		if(filename.equals("/kiw.o")) return buildKiwi();
		if(filename.equals("/epo.o")) return buildEpo();
		if(filename.equals("/suc.o")) return buildSuc();
		if(filename.equals("/bout.o")) return buildBout();
		if(filename.equals("/sou.o")) return buildSou();
		if(filename.equals("/ten2.o")) return buildTen2();
		if(filename.equals("/o4.o")) return buildO4();

		// Reached for any name not matched above, including case variants, after all 62
		// comparisons have run.
		return null;
	}
}
