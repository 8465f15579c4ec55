package com.vallero.bicentenario.misc;

/**
 * Item type slots and the drawable resource ids to pick from for each avatar.
 */
public class Items{
	


	public static final int kItemClothes 		= 0;
	public static final int kItemAccCollar 		= 1;
	public static final int kItemHead 			= 2;
	public static final int kItemAccEyes 		= 3;
	public static final int kItemAccEarrings 	= 4;
	public static final int kItemAccBody 		= 5;
	public static final int kItemAccBelt 		= 6;
	public static final int kItemMoustache 		= 7;
	public static final int kItemAccHand 		= 8;
	
	/**
	 * Must stay one more than the highest type index, because it sizes Avatar's item array.
	 */
	public static final int kItemNumberOfTypes 	= 9;


	// Drawable resource ids of the items available for each avatar type

	public static final int[] accEyes = {
		2130837505,
		2130837506,
		2130837507
	};


	public static final int[] accHands= {
		2130837508,
		2130837509,
		2130837510				
	};

	public static final int[] accMouth = {
		2130837512,
		2130837513,
		2130837514,
		2130837515,
		2130837516
	};
	


	public static final int[] F_accEarrings = {
		2130837562,
		2130837563,
		2130837564
	};
	public static final int[] T_accEarrings = {
		2130837615,
		2130837616,
		2130837617

	};
	
	
	public static final int[] F_accCollar = {
		2130837560,
		2130837561
	};

	
	
	/**
	 * Prefix marks the avatar type (TM, FM, TF, FF, matching K), Ind or Rev marks the era, and the
	 * rest marks the item kind.
	 */
	public static final int[] TM_IndClothes = {
		2130837636,
		2130837640,
		2130837642,
		2130837644
	};

	public static final int[] TM_IndHair = {
		2130837637,
		2130837641,
		2130837643,
		2130837645

	};

	public static final int[] TM_RevClothes = {
		2130837646,
		2130837648,
		2130837650,
		2130837653
	};

	public static final int[] TM_RevHair = {
		2130837647,
		2130837649,
		2130837651,
		2130837654,
		2130837655,
	};
	
	public static final int[] TM_IndAccBody = {
		2130837585,
		2130837639
	};

	public static final int[] TM_RevAccBody = {
			2130837652
	};
	
	public static final int[] TM_accCollar = {
			2130837634,
			2130837635
	};

	public static final int[] FM_IndClothes = {
			2130837583,
			2130837586,
			2130837587,
			2130837589
	};
	
	public static final int[] FM_IndHair = {
			2130837584,
			2130837588,
			2130837590
	};

	public static final int[] FM_RevClothes = {
			2130837591,
			2130837593,
			2130837595,
			2130837596,
			2130837599,
			2130837601
	};

	public static final int[] FM_RevHair = {
			2130837592,
			2130837594,
			2130837597,
			2130837598,
			2130837600,
			2130837602,
			2130837603	
	} ;

	public static final int[] FM_IndAccBody = {
			2130837585
	};
	
	public static final int[] FM_accCollar = {
			2130837581,
			2130837582
	};

	
	public static final int[] TF_IndClothes = {
			2130837618,
			2130837620,
			2130837622
		};

	public static final int[] TF_IndHair = {
		2130837619,
		2130837621,
		2130837623,
	} ;

	public static final int[] TF_RevClothes = {
			2130837625,
			2130837627,
			2130837629,
			2130837632
	};

	public static final int[] TF_RevHair = {
			2130837626,
			2130837628,
			2130837630,
			2130837633
	};

	public static final int[] TF_RevAccBody = {
		2130837624
	};
	
	public static final int[] TF_RevAccBelt = {
		2130837631
	};


	public static final int[] FF_IndClothes = {
		2130837565,
		2130837567
	};

	public static final int[] FF_IndHair = {
		2130837566,
		2130837568
	} ;

	public static final int[] FF_RevClothes = {
		2130837570,
		2130837572,
		2130837574,
		2130837577
	};


	public static final int[] FF_RevHair = {
		2130837571,
		2130837573,
		2130837575,
		2130837578
	};
	
	public static final int[] FF_RevAccBody = {
			2130837569
	};

	public static final int[] FF_RevAccBelt = {
			2130837576
	};
	
}
