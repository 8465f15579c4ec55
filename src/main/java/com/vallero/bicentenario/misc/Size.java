/*
 * A mutable pair of int width and height, built empty, from two values, or as a copy of another
 * Size.
 */
package com.vallero.bicentenario.misc;

public class Size {
	public int width;
	public int height;
	
	Size(){
		width = height = 0;
	}
	
	Size(int newW, int newH) {
		width = newW;
		height = newH;
	}
	
	Size(Size s) {
		width = s.width;
		height = s.height;
	}
	
	public void copy(Size newSize){
		width = newSize.width;
		height = newSize.height;
	}
}
