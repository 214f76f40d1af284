package uk.co.rentanix.crackAttack.library;

public final class R
{
	public static final class layout
	{
		public static final int layout_input 	= 0x7f030000;
	}
	
	public static final class id
	{
		public static final int edit_text_input = 0x7f050000;
		public static final int button_cancel 	= 0x7f050001;
		public static final int button_confirm 	= 0x7f050002;
	}
}
