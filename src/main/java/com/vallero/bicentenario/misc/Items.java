/*
 * Lists the kinds of item and the drawable resources offered for each. The kItem constants run
 * from 0 to 8 and serve as the slot index of an avatar's item array and as the cases of its
 * placement switch, and kItemNumberOfTypes sizes that array. The arrays hold resource ids grouped
 * under the same TM, FM, TF and FF prefixes that name the avatar types in K. Arrays without such a
 * prefix are not split by avatar type.
 */
package com.vallero.bicentenario.misc;

import com.vallero.bicentenario.avatar.R;

public class Items{
	


	/**
	 * Values must stay contiguous from 0, because they index Avatar's slot array directly.
	 */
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
	 * Must equal the number of kItem constants; a type id at or above it runs past the end of
	 * Avatar's array.
	 */
	public static final int kItemNumberOfTypes 	= 9;


	// Drawable resource ids of the items available for each avatar type

	public static final int[] accEyes = {
		R.drawable.a_e_0,
		R.drawable.a_e_1,
		R.drawable.a_e_2
	};


	public static final int[] accHands= {
		R.drawable.a_h_0,
		R.drawable.a_h_1,
		R.drawable.a_h_2				
	};

	public static final int[] accMouth = {
		R.drawable.a_m_0,
		R.drawable.a_m_1,
		R.drawable.a_m_2,
		R.drawable.a_m_3,
		R.drawable.a_m_4
	};
	


	public static final int[] F_accEarrings = {
		R.drawable.f_a_ea_0,
		R.drawable.f_a_ea_1,
		R.drawable.f_a_ea_2
	};
	public static final int[] T_accEarrings = {
		R.drawable.t_a_ea_0,
		R.drawable.t_a_ea_1,
		R.drawable.t_a_ea_2

	};
	
	
	public static final int[] F_accCollar = {
		R.drawable.f_a_co_0,
		R.drawable.f_a_co_1
	};

	
	
	/**
	 * Avatar.getCenterFromItem matches the exact pixel size of these bitmaps, so replacing an
	 * image with one of another size can move it to a different offset branch.
	 */
	public static final int[] TM_IndClothes = {
		R.drawable.tm_i_h_c_0,
		R.drawable.tm_i_i_c_0,
		R.drawable.tm_i_m_c_0,
		R.drawable.tm_i_s_c_0
	};

	public static final int[] TM_IndHair = {
		R.drawable.tm_i_h_h_0,
		R.drawable.tm_i_i_h_0,
		R.drawable.tm_i_m_h_0,
		R.drawable.tm_i_s_h_0

	};

	public static final int[] TM_RevClothes = {
		R.drawable.tm_r_c_c_0,
		R.drawable.tm_r_m_c_0,
		R.drawable.tm_r_v_c_0,
		R.drawable.tm_r_z_c_0
	};

	public static final int[] TM_RevHair = {
		R.drawable.tm_r_c_h_0,
		R.drawable.tm_r_m_h_0,
		R.drawable.tm_r_v_h_0,
		R.drawable.tm_r_z_h_0,
		R.drawable.tm_r_z_h_1,
	};
	
	public static final int[] TM_IndAccBody = {
		R.drawable.fm_i_i_a_b_0,
		R.drawable.tm_i_i_a_b_1
	};

	public static final int[] TM_RevAccBody = {
			R.drawable.tm_r_z_a_b_0
	};
	
	public static final int[] TM_accCollar = {
			R.drawable.tm_a_co_0,
			R.drawable.tm_a_co_1
	};

	public static final int[] FM_IndClothes = {
			R.drawable.fm_i_h_c_0,
			R.drawable.fm_i_i_c_0,
			R.drawable.fm_i_m_c_0,
			R.drawable.fm_i_s_c_0
	};
	
	public static final int[] FM_IndHair = {
			R.drawable.fm_i_h_h_0,
			R.drawable.fm_i_m_h_0,
			R.drawable.fm_i_s_h_0
	};

	public static final int[] FM_RevClothes = {
			R.drawable.fm_r_c_c_0,
			R.drawable.fm_r_m_c_0,
			R.drawable.fm_r_o_c_0,
			R.drawable.fm_r_v_c_0,
			R.drawable.fm_r_vi_c_0,
			R.drawable.fm_r_z_c_0
	};

	public static final int[] FM_RevHair = {
			R.drawable.fm_r_c_h_0,
			R.drawable.fm_r_m_h_0,
			R.drawable.fm_r_v_h_0,
			R.drawable.fm_r_v_h_1,
			R.drawable.fm_r_vi_h_0,
			R.drawable.fm_r_z_h_0,
			R.drawable.fm_r_z_h_1	
	} ;

	public static final int[] FM_IndAccBody = {
			R.drawable.fm_i_i_a_b_0
	};
	
	public static final int[] FM_accCollar = {
			R.drawable.fm_a_co_0,
			R.drawable.fm_a_co_1
	};

	
	public static final int[] TF_IndClothes = {
			R.drawable.tf_i_ch_c_0,
			R.drawable.tf_i_i_c_0,
			R.drawable.tf_i_r_c_0
		};

	public static final int[] TF_IndHair = {
		R.drawable.tf_i_ch_h_0,
		R.drawable.tf_i_i_h_0,
		R.drawable.tf_i_r_h_0,
	} ;

	public static final int[] TF_RevClothes = {
			R.drawable.tf_r_c_c_0,
			R.drawable.tf_r_d_c_0,
			R.drawable.tf_r_g_c_0,
			R.drawable.tf_r_m_c_0
	};

	public static final int[] TF_RevHair = {
			R.drawable.tf_r_c_h_0,
			R.drawable.tf_r_d_h_0,
			R.drawable.tf_r_g_h_0,
			R.drawable.tf_r_m_h_0
	};

	public static final int[] TF_RevAccBody = {
		R.drawable.tf_r_c_a_b_0
	};
	
	public static final int[] TF_RevAccBelt = {
		R.drawable.tf_r_m_a_be_0
	};


	public static final int[] FF_IndClothes = {
		R.drawable.ff_i_ch_c_0,
		R.drawable.ff_i_r_c_0
	};

	public static final int[] FF_IndHair = {
		R.drawable.ff_i_ch_h_0,
		R.drawable.ff_i_r_h_0
	} ;

	public static final int[] FF_RevClothes = {
		R.drawable.ff_r_c_c_0,
		R.drawable.ff_r_d_c_0,
		R.drawable.ff_r_g_c_0,
		R.drawable.ff_r_m_c_0
	};


	public static final int[] FF_RevHair = {
		R.drawable.ff_r_c_h_0,
		R.drawable.ff_r_d_h_0,
		R.drawable.ff_r_g_h_0,
		R.drawable.ff_r_m_h_0
	};
	
	public static final int[] FF_RevAccBody = {
			R.drawable.ff_r_c_a_b_0
	};

	public static final int[] FF_RevAccBelt = {
			R.drawable.ff_r_m_a_be_0
	};
	
}
