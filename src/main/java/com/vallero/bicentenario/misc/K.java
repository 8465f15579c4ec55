/*
 * Holds shared constants: a fixed 320 by 480 screen used for alignment, the four avatar type ids 0
 * to 3 that index the avatar backgrounds, the two sex ids, the original avatar sizes, shelf and
 * tab button geometry, time periods, and bit flags for alignment and screen refresh.
 */
package com.vallero.bicentenario.misc;

public class K {


	public static final int SCREEN_W = 320;
	public static final int SCREEN_H = 480;
	
	public static final int AVATAR_TYPE_TMALE = 0;
	public static final int AVATAR_TYPE_FMALE = 1;
	public static final int AVATAR_TYPE_TFEMALE = 2;
	public static final int AVATAR_TYPE_FFEMALE = 3;

	public static final int AVATAR_SEX_MALE = 0;
	public static final int AVATAR_SEX_FEMALE = 1;

	public static final int AVATAR_MORIGINALW = 158;
	public static final int AVATAR_MORIGINALH = 303;

	
	public static final int AVATAR_FORIGINALW = 139;
	public static final int AVATAR_FORIGINALH = 296;
	public static final int AVATAR_SEPARATION = 5;
	
	
	public static final int ShelfImageWidth = 151;
	public static final int ShelfImageHeight = 403;
	public static final int ItemScrollerHeight = 360;
	public static final int ItemScrollerWidth = 125;
	
	public static final float AVATAR_THUMBNAIL_FACTOR = 1.5f;

	public static final int TIME_NOT_SET = -1;
	public static final int TIME_INDEPENDENCE = 0;
	public static final int TIME_REVOLUTION = 1;

	public static final int TabButtonsX = 165;
	public static final int TabButtonY = 55;
	public static final int TabButtonW = 40;
	public static final int TabButtonH = 82;
	public static final int TabButtonSeparation = 2;
	
	public static final int ButtonHome = 0;
	public static final int ButtonPreview = 1;
	public static final int ButtonFace = 1;
	public static final int ButtonSave = 2;

	public static final int ButtonPreviewW = 130;
	public static final int ButtonPreviewH = 53;
	
	
	/**
	 * Vertical flags use bits 3 to 5 and horizontal ones bits 0 to 2, so one of each can be OR-ed
	 * together and split again with ButtonAlignmentFlagsV (56) and ButtonAlignmentFlagsH (7).
	 */
	public static final int ButtonVAligmentTop =	1<<3;	
	public static final int ButtonVAligmentBottom=	1<<4;
	public static final int ButtonVAligmentCenter=	1<<5;
	
	public static final int ButtonAlignmentFlagsV=	7<<3;
	
	public static final int ButtonHAlignmentLeft =	1;
	public static final int ButtonHAlignmentRight =	1<<1;
	public static final int ButtonHAlignmentCenter =1<<2;

	public static final int ButtonAlignmentFlagsH=	7;


	public static final int ButtonHead = 0;
	public static final int ButtonAccesories = 2;
	public static final int ButtonClothes = 3;
	
	
	
	public static final int ScrFlgUpdateAvatar 	= 1;
	public static final int ScrFlgUpdateShelf 	= 2;
	public static final int ScrFlgUpdateButtons	= 4;

	/**
	 * All three refresh bits together, value 7.
	 */
	public static final int scrFlagUpdateAll = ScrFlgUpdateAvatar | ScrFlgUpdateShelf | ScrFlgUpdateButtons;

	
	

}
