/*
 * Turns key codes from the custom keyboard into edits of the field currently bound to it. Each
 * press first records input times and refreshes the keyboard type from the field's input type. It
 * then either inserts fixed text at the cursor, hands the code to valueListener, changes or hides
 * the layout, or deletes one character. The other listener callbacks do nothing, so all behaviour
 * lives in onKey.
 */
package com.zalravel.android.simple.tool;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;

import com.zalravel.android.simple.layout.stocksearch.StockSearchPage;

class TztKeyBoardActionListener implements KeyboardView.OnKeyboardActionListener {

	final TztKeyBoardView keyboard;

	TztKeyBoardActionListener(TztKeyBoardView keyboard) {
		this.keyboard = keyboard;
	}

	/**
	 * Press, release, text and swipe events are ignored; only onKey acts.
	 */
	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onKey(int primaryCode, int keyCodes[]) {
		// With no bound field every key is ignored, including hide and layout keys.
		if (keyboard.currentEdit == null) {
			return;
		}
		// Keeps the time of the previous press. For presses at 1000 and then 1500 ms, the second
		// press moves 1000 into prevInputTime before lastInputTime becomes 1500. A zero
		// lastInputTime means no press yet, so nothing is shifted.
		if (keyboard.currentEdit.lastInputTime != 0 && keyboard.currentEdit.lastInputTime != keyboard.currentEdit.prevInputTime) {
			keyboard.currentEdit.prevInputTime = keyboard.currentEdit.lastInputTime;
		}
		keyboard.currentEdit.lastInputTime = System.currentTimeMillis();
		// Recomputed on every press so that keyBoardType follows the field's current input type
		// before a layout key below can change it.
		keyboard.keyBoardType = keyboard.currentEdit.keyBoardTypeFor(keyboard.currentEdit.getInputType());
		Editable editable = keyboard.currentEdit.getText();
		// Text goes in at the selection start; a selected range is not replaced.
		int start = keyboard.currentEdit.getSelectionStart();
		switch (primaryCode) {
		case 66594:
			editable.insert(start, "00");
			break;
		// This code and the next three are not inserted. They are passed with the field to
		// valueListener, and do nothing when no listener is set.
		case 66595:
			if (keyboard.valueListener != null) {
				keyboard.valueListener.setValueByKeyBoard(keyboard.currentEdit, 66595);
			}
			break;
		case 66596:
			if (keyboard.valueListener != null) {
				keyboard.valueListener.setValueByKeyBoard(keyboard.currentEdit, 66596);
			}
			break;
		case 66597:
			if (keyboard.valueListener != null) {
				keyboard.valueListener.setValueByKeyBoard(keyboard.currentEdit, 66597);
			}
			break;
		case 66598:
			if (keyboard.valueListener != null) {
				keyboard.valueListener.setValueByKeyBoard(keyboard.currentEdit, 66598);
			}
			break;
		case 66599:
			editable.insert(start, "601");
			break;
		case 66600:
			editable.insert(start, "600");
			break;
		case 66601:
			editable.insert(start, ".");
			break;
		case 66602:
			editable.insert(start, "300");
			break;
		case 66603:
			editable.insert(start, "002");
			break;
		case 66604:
			editable.insert(start, "000");
			break;
		case 66605:
			keyboard.setKeyBoardType(1);
			break;
		// The flag is set before switchKeyBoard runs, so that call sees the request.
		case 66606:
			keyboard.switchRequested = true;
			keyboard.switchKeyBoard();
			break;
		case 66607:
			// On a StockSearchPage with this page id, the key calls selectStockAt(-1) and the
			// keyboard stays open; on every other page it hides the keyboard.
			if (keyboard.page.pageParams.pageId == 1107
					&& keyboard.page instanceof StockSearchPage) {
				((StockSearchPage) keyboard.page).selectStockAt(-1);
				break;
			}
			keyboard.hideKeyBoard();
			break;
		case 66608:
			keyboard.setKeyBoardType(1);
			break;
		case 66609:
			keyboard.hideKeyBoard();
			break;
		case 66610:
			// Removes only the character just before the cursor; empty text or a cursor at
			// position 0 leaves the text unchanged.
			if (editable != null && editable.length() > 0) {
				if (start > 0)
					editable.delete(start - 1, start);
			}
			break;
		case 66611:
			// Codes 66611 to 66619 insert the digits 1 to 9, and 66620 inserts 0.
			editable.insert(start, "1");
			break;
		case 66612:
			editable.insert(start, "2");
			break;
		case 66613:
			editable.insert(start, "3");
			break;
		case 66614:
			editable.insert(start, "4");
			break;
		case 66615:
			editable.insert(start, "5");
			break;
		case 66616:
			editable.insert(start, "6");
			break;
		case 66617:
			editable.insert(start, "7");
			break;
		case 66618:
			editable.insert(start, "8");
			break;
		case 66619:
			editable.insert(start, "9");
			break;
		case 66620:
			editable.insert(start, "0");
			break;
		case 66621:
			// This key and the next switch to layouts 0 and 2; 66605 and 66608 both switch to
			// layout 1.
			keyboard.setKeyBoardType(0);
			break;
		case 66622:
			keyboard.setKeyBoardType(2);
			break;
		case 66623:
			// Codes 66623 to 66648 insert a to z in order, and 66649 to 66674 insert A to Z.
			editable.insert(start, "a");
			break;
		case 66624:
			editable.insert(start, "b");
			break;
		case 66625:
			editable.insert(start, "c");
			break;
		case 66626:
			editable.insert(start, "d");
			break;
		case 66627:
			editable.insert(start, "e");
			break;
		case 66628:
			editable.insert(start, "f");
			break;
		case 66629:
			editable.insert(start, "g");
			break;
		case 66630:
			editable.insert(start, "h");
			break;
		case 66631:
			editable.insert(start, "i");
			break;
		case 66632:
			editable.insert(start, "j");
			break;
		case 66633:
			editable.insert(start, "k");
			break;
		case 66634:
			editable.insert(start, "l");
			break;
		case 66635:
			editable.insert(start, "m");
			break;
		case 66636:
			editable.insert(start, "n");
			break;
		case 66637:
			editable.insert(start, "o");
			break;
		case 66638:
			editable.insert(start, "p");
			break;
		case 66639:
			editable.insert(start, "q");
			break;
		case 66640:
			editable.insert(start, "r");
			break;
		case 66641:
			editable.insert(start, "s");
			break;
		case 66642:
			editable.insert(start, "t");
			break;
		case 66643:
			editable.insert(start, "u");
			break;
		case 66644:
			editable.insert(start, "v");
			break;
		case 66645:
			editable.insert(start, "w");
			break;
		case 66646:
			editable.insert(start, "x");
			break;
		case 66647:
			editable.insert(start, "y");
			break;
		case 66648:
			editable.insert(start, "z");
			break;
		case 66649:
			editable.insert(start, "A");
			break;
		case 66650:
			editable.insert(start, "B");
			break;
		case 66651:
			editable.insert(start, "C");
			break;
		case 66652:
			editable.insert(start, "D");
			break;
		case 66653:
			editable.insert(start, "E");
			break;
		case 66654:
			editable.insert(start, "F");
			break;
		case 66655:
			editable.insert(start, "G");
			break;
		case 66656:
			editable.insert(start, "H");
			break;
		case 66657:
			editable.insert(start, "I");
			break;
		case 66658:
			editable.insert(start, "J");
			break;
		case 66659:
			editable.insert(start, "K");
			break;
		case 66660:
			editable.insert(start, "L");
			break;
		case 66661:
			editable.insert(start, "M");
			break;
		case 66662:
			editable.insert(start, "N");
			break;
		case 66663:
			editable.insert(start, "O");
			break;
		case 66664:
			editable.insert(start, "P");
			break;
		case 66665:
			editable.insert(start, "Q");
			break;
		case 66666:
			editable.insert(start, "R");
			break;
		case 66667:
			editable.insert(start, "S");
			break;
		case 66668:
			editable.insert(start, "T");
			break;
		case 66669:
			editable.insert(start, "U");
			break;
		case 66670:
			editable.insert(start, "V");
			break;
		case 66671:
			editable.insert(start, "W");
			break;
		case 66672:
			editable.insert(start, "X");
			break;
		case 66673:
			editable.insert(start, "Y");
			break;
		case 66674:
			editable.insert(start, "Z");
			break;
		// The char cast keeps only the low 16 bits of the code, so the listed codes, all above
		// 65535, must be handled above to insert the intended text.
		default:
			// any other key code is inserted as its character
			editable.insert(start, Character.toString((char) primaryCode));
			break;
		}
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}

}
