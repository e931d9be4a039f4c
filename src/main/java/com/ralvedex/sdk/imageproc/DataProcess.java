/*
 * Stateless helpers: one maps a Rotation to EPL's rotation number, and one checks Data Matrix row
 * and column requests against fixed ECC 200 size tables.
 */
package com.ralvedex.sdk.imageproc;

import com.ralvedex.sdk.barcode.enumeration.Rotation;

public class DataProcess {

	// Data Matrix ECC 200符号尺寸（行 x 列）：先正方形，后长方形
	private static final int[] DM_SQUARE = {10, 12, 14, 16, 18, 20, 22, 24, 26, 32, 36, 40, 44, 48, 52, 64,
			72, 80, 88, 96, 104, 120, 132, 144};
	private static final int[][] DM_RECTANGLE = {{8, 18}, {8, 32}, {12, 26}, {12, 36}, {16, 36}, {16, 48}};

	// EPL旋转参数：0 不旋转，1 90度，2 180度，3 270度
	public int getAnglePara(Rotation rotation) {
		// A null rotation fails every test and gives 0, the same as Rotation0.
		if (rotation == Rotation.Rotation90) {
			return 1;
		} else if (rotation == Rotation.Rotation180) {
			return 2;
		} else if (rotation == Rotation.Rotation270) {
			return 3;
		}
		return 0;
	}

	// 0表示由打印机决定该尺寸；否则行列须构成（或适配）ECC 200尺寸
	public boolean ValidRowsColumnsDM(int rows, int columns) {
		if (rows < 0 || columns < 0) {
			return false;
		}
		if (rows == 0 && columns == 0) {
			return true;
		}
		for (int size : DM_SQUARE) {
			if ((rows == size || rows == 0) && (columns == size || columns == 0)) {
				return true;
			}
		}
		// Rectangles match only as rows by columns: 12 by 26 passes, but 26 by 12 matches neither
		// table and returns false.
		for (int[] size : DM_RECTANGLE) {
			if ((rows == size[0] || rows == 0) && (columns == size[1] || columns == 0)) {
				return true;
			}
		}
		return false;
	}
}
