package com.ixnoro.shreeganeshaartiaudiomantraganpatiringtoneswallpaper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The band edges are positions compared against the value passed to LHC. Each pair of neighbouring
 * edges bounds one band, and successive bands alternate which of hc1 and hc2 gets activeColor.
 */
public class MantraPlayActivity extends Activity implements View.OnClickListener, Animation.AnimationListener,
		SimpleGestureFilter.SimpleGestureListener {

	private static int frameIndex;
	/**
	 * These are static, so every instance shares them, and LHC writes to whichever views were last
	 * assigned here.
	 */
	public static TextView hc1, hc2;
	/**
	 * An unassigned edge stays 0. Because both tests are strict, a band whose two edges are equal,
	 * for example both still 0, never matches.
	 */
	int bandEdgeG, bandEdgeA;
	int bandEdgeC, bandEdgeB, bandEdgeD, bandEdgeE, bandEdgeF, bandEdgeH,
			bandEdgeJ, bandEdgeI, bandEdgeK;
	int bandEdgeM, bandEdgeL, bandEdgeO, bandEdgeN, bandEdgeP, bandEdgeR,
			bandEdgeQ, bandEdgeS, bandEdgeT;
	/**
	 * cueTime27 is compared like the other edges. In the chain it sits between bandEdgeX and
	 * bandEdgeBigZ, so it must lie between them.
	 */
	int bandEdgeU, bandEdgeV, bandEdgeW, bandEdgeY, bandEdgeZ, bandEdgeX,
			cueTime27, bandEdgeBigZ, bandEdgeA0, bandEdgeB0, bandEdgeC0, bandEdgeD0;
	int bandEdgeE0, bandEdgeF0, bandEdgeG0, bandEdgeH0, bandEdgeI0, bandEdgeJ0,
			bandEdgeK0, bandEdgeL0, bandEdgeM0, bandEdgeN0, bandEdgeO0,
			bandEdgeP0, bandEdgeQ0, bandEdgeR0, bandEdgeS0, bandEdgeT0,
			bandEdgeU0, bandEdgeV0, bandEdgeW0;
	int bandEdgeX0, bandEdgeY0, bandEdgeZ0, bandEdgeA0Upper, bandEdgeB0Upper, bandEdgeC0Upper;
	int bandEdgeD0Upper, bandEdgeE0Upper, bandEdgeF0Upper, bandEdgeG0Upper, bandEdgeH0Upper;
	int bandEdgeI0Upper, bandEdgeJ0Upper, bandEdgeK0Upper, bandEdgeL0Upper, bandEdgeM0Upper;
	int bandEdgeN0Upper, bandEdgeO0Upper, bandEdgeP0Upper, bandEdgeQ0Upper, bandEdgeR0Upper;
	int bandEdgeS0Upper;
	ImageView flowerImage;
	/**
	 * Both strings are parsed on every matching band. Each must be a form Color.parseColor
	 * accepts, such as "#RRGGBB", or LHC stops at the first match.
	 */
	private String activeColor, inactiveColor;

	// Alternates the highlight colour between the two labels as the position passes
	// each band edge, then sets the label texts for the selected mantra.
	private void LHC(long frameIndex) {
		// Any exception is swallowed here, such as a colour string Color.parseColor rejects or a
		// label still null. The rest of that call is then skipped: colours already set stay, and
		// the label texts are not updated.
		try {

			// The long position is narrowed to int and stored in the static field, which every
			// instance shares. A position beyond the int range wraps to an unrelated value and can
			// land in the wrong band. The parameter shadows that field, which is why every test
			// below uses the qualified name.
			MantraPlayActivity.frameIndex = (int) frameIndex;
			
			// Every band is an open interval, so a position exactly on an edge matches no test and
			// both colours stay as the previous call left them. The tests are not chained with
			// else. They alternate correctly only when the edges ascend in the order tested: X0,
			// Y0, Z0, A0Upper to S0Upper, X, cueTime27, BigZ, A0 to W0, Y, Z, A to W. If bands
			// overlap, the last match wins. Below bandEdgeX0 or above bandEdgeW nothing changes.
			// For example, with X0=1000, Y0=2000 and Z0=3000, position 1500 makes hc1 active, 2500
			// makes hc2 active, and 2000 changes nothing.
			if (MantraPlayActivity.frameIndex > bandEdgeX0
					&& MantraPlayActivity.frameIndex < bandEdgeY0) {
				
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeY0
					&& MantraPlayActivity.frameIndex < bandEdgeZ0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}

			if (MantraPlayActivity.frameIndex > bandEdgeZ0 && MantraPlayActivity.frameIndex < bandEdgeA0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeA0Upper && MantraPlayActivity.frameIndex < bandEdgeB0Upper) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}

			
			if (MantraPlayActivity.frameIndex > bandEdgeB0Upper && MantraPlayActivity.frameIndex < bandEdgeC0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeC0Upper && MantraPlayActivity.frameIndex < bandEdgeD0Upper) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeD0Upper && MantraPlayActivity.frameIndex < bandEdgeE0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeE0Upper && MantraPlayActivity.frameIndex < bandEdgeF0Upper) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeF0Upper && MantraPlayActivity.frameIndex < bandEdgeG0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeG0Upper && MantraPlayActivity.frameIndex < bandEdgeH0Upper) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeH0Upper&& MantraPlayActivity.frameIndex < bandEdgeI0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeI0Upper && MantraPlayActivity.frameIndex < bandEdgeJ0Upper) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeJ0Upper && MantraPlayActivity.frameIndex < bandEdgeK0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeK0Upper && MantraPlayActivity.frameIndex < bandEdgeL0Upper) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeL0Upper && MantraPlayActivity.frameIndex < bandEdgeM0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeM0Upper && MantraPlayActivity.frameIndex < bandEdgeN0Upper) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeN0Upper && MantraPlayActivity.frameIndex < bandEdgeO0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeO0Upper && MantraPlayActivity.frameIndex < bandEdgeP0Upper) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeP0Upper && MantraPlayActivity.frameIndex < bandEdgeQ0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeQ0Upper && MantraPlayActivity.frameIndex < bandEdgeR0Upper) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeR0Upper && MantraPlayActivity.frameIndex < bandEdgeS0Upper) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			
			// The chain continues from the Upper edges into the lower-case ones, so bandEdgeX must
			// lie above bandEdgeS0Upper for the alternation to carry on.
			if (MantraPlayActivity.frameIndex > bandEdgeS0Upper && MantraPlayActivity.frameIndex < bandEdgeX) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeX
					&& MantraPlayActivity.frameIndex < cueTime27) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > cueTime27
					&& MantraPlayActivity.frameIndex < bandEdgeBigZ) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}

			if (MantraPlayActivity.frameIndex > bandEdgeBigZ
					&& MantraPlayActivity.frameIndex < bandEdgeA0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeA0
					&& MantraPlayActivity.frameIndex < bandEdgeB0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeB0
					&& MantraPlayActivity.frameIndex < bandEdgeC0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeC0
					&& MantraPlayActivity.frameIndex < bandEdgeD0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeD0
					&& MantraPlayActivity.frameIndex < bandEdgeE0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeE0
					&& MantraPlayActivity.frameIndex < bandEdgeF0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeF0
					&& MantraPlayActivity.frameIndex < bandEdgeG0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeG0
					&& MantraPlayActivity.frameIndex < bandEdgeH0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeH0
					&& MantraPlayActivity.frameIndex < bandEdgeI0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeI0
					&& MantraPlayActivity.frameIndex < bandEdgeJ0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeJ0
					&& MantraPlayActivity.frameIndex < bandEdgeK0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeK0
					&& MantraPlayActivity.frameIndex < bandEdgeL0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeL0
					&& MantraPlayActivity.frameIndex < bandEdgeM0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeM0
					&& MantraPlayActivity.frameIndex < bandEdgeN0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeN0
					&& MantraPlayActivity.frameIndex < bandEdgeO0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeO0
					&& MantraPlayActivity.frameIndex < bandEdgeP0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeP0
					&& MantraPlayActivity.frameIndex < bandEdgeQ0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeQ0
					&& MantraPlayActivity.frameIndex < bandEdgeR0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeR0
					&& MantraPlayActivity.frameIndex < bandEdgeS0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeS0
					&& MantraPlayActivity.frameIndex < bandEdgeT0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeT0
					&& MantraPlayActivity.frameIndex < bandEdgeU0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeU0
					&& MantraPlayActivity.frameIndex < bandEdgeV0) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeV0
					&& MantraPlayActivity.frameIndex < bandEdgeW0) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeW0
					&& MantraPlayActivity.frameIndex < bandEdgeY) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeY
					&& MantraPlayActivity.frameIndex < bandEdgeZ) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeZ
					&& MantraPlayActivity.frameIndex < bandEdgeA) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeA
					&& MantraPlayActivity.frameIndex < bandEdgeB) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeB
					&& MantraPlayActivity.frameIndex < bandEdgeC) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeC
					&& MantraPlayActivity.frameIndex < bandEdgeD) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeD
					&& MantraPlayActivity.frameIndex < bandEdgeE) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeE
					&& MantraPlayActivity.frameIndex < bandEdgeF) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeF
					&& MantraPlayActivity.frameIndex < bandEdgeG) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeG
					&& MantraPlayActivity.frameIndex < bandEdgeH) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeH
					&& MantraPlayActivity.frameIndex < bandEdgeI) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeI
					&& MantraPlayActivity.frameIndex < bandEdgeJ) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeJ
					&& MantraPlayActivity.frameIndex < bandEdgeK) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeK
					&& MantraPlayActivity.frameIndex < bandEdgeL) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeL
					&& MantraPlayActivity.frameIndex < bandEdgeM) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeM
					&& MantraPlayActivity.frameIndex < bandEdgeN) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeN
					&& MantraPlayActivity.frameIndex < bandEdgeO) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeO
					&& MantraPlayActivity.frameIndex < bandEdgeP) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeP
					&& MantraPlayActivity.frameIndex < bandEdgeQ) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeQ
					&& MantraPlayActivity.frameIndex < bandEdgeR) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeR
					&& MantraPlayActivity.frameIndex < bandEdgeS) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeS
					&& MantraPlayActivity.frameIndex < bandEdgeT) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeT
					&& MantraPlayActivity.frameIndex < bandEdgeU) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeU
					&& MantraPlayActivity.frameIndex < bandEdgeV) {
				hc1.setTextColor(Color.parseColor(activeColor));
				hc2.setTextColor(Color.parseColor(inactiveColor));
			}
			if (MantraPlayActivity.frameIndex > bandEdgeV
					&& MantraPlayActivity.frameIndex < bandEdgeW) {
				hc2.setTextColor(Color.parseColor(activeColor));
				hc1.setTextColor(Color.parseColor(inactiveColor));
			}

			// Label texts for the selected mantra
			if (Utils.mantraPos == 0) {
				// Each text pair spans two colour bands. Between X0 and Z0 the labels keep ch1 and
				// ch2 while the highlight moves from hc1 to hc2 at Y0. On an edge value, or past
				// bandEdgeB0Upper, the texts stay as last set.
				if (MantraPlayActivity.frameIndex > bandEdgeX0 && MantraPlayActivity.frameIndex < bandEdgeZ0) {
					hc1.setText(R.string.ch1);
					hc2.setText(R.string.ch2);
				}
				if (MantraPlayActivity.frameIndex > bandEdgeZ0 && MantraPlayActivity.frameIndex < bandEdgeB0Upper) {
					hc1.setText(R.string.ch3);
					hc2.setText(R.string.ch4);
				}
			}

			// Only hc1 gets text here, and both windows set the same string. hc2 keeps whatever
			// text it already had.
			if (Utils.mantraPos == 1) {
				if (MantraPlayActivity.frameIndex > bandEdgeX0 && MantraPlayActivity.frameIndex < bandEdgeZ0) 
					hc1.setText(R.string.m1);
				if (MantraPlayActivity.frameIndex > bandEdgeZ0 && MantraPlayActivity.frameIndex < bandEdgeB0Upper) 
					hc1.setText(R.string.m1);
			}

			// Only the first window sets text, so after bandEdgeZ0 the labels keep gm1 and gm2. A
			// mantraPos other than 0, 1 or 2 changes no text at all.
			if (Utils.mantraPos == 2) {
				if (MantraPlayActivity.frameIndex > bandEdgeX0 && MantraPlayActivity.frameIndex < bandEdgeZ0) {
					hc1.setText(R.string.gm1);
					hc2.setText(R.string.gm2);
				}
			}
		} catch (Exception e) {
		}
	}
}
