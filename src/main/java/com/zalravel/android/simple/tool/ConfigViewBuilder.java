/*
 * Builds Android form screens from an INI asset: a section's values describe rows of cells, which
 * are parsed into CellSpec arrays and turned into widgets added to a page. Control flows from
 * buildTableGroups to collectRows, which picks a section by request number when none is given.
 * loadLayout then makes that section current, rebuilds the per-field rules and parses the rows,
 * and each row becomes a styled LinearLayout filled by addControl. All state is static and shared:
 * the current section, the field rules, the page and the spinner counter. Building another form
 * replaces them, and edit fields only pick up rules loaded before addControl runs. buildToolbar
 * later moves the built rows into a scroll view and appends a button bar, and the get/set helpers
 * read and write widgets found by tag.
 */
package com.zalravel.android.simple.tool;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.IniReader;
import com.zalravel.android.simple.base.tztEditText;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

/**
 * Every member is static except CellSpec, which is an inner (non-static) class and so needs an
 * enclosing instance when created.
 */
public class ConfigViewBuilder
{
	/**
	 * One parsed cell of a row. Depending on type, text is the label, the hint, a drawable name or
	 * the config key of nested rows. width is already converted from dp to pixels, while height
	 * keeps the raw configured number.
	 */
	public class CellSpec
	{
		public String text;
		public String type;
		public String tag;
		public int width;
		public int height;
	}
	
	/**
	 * Size in sp as passed to setTextSize(float), used by the text controls addControl creates;
	 * toolbar buttons use page.record.fontSize instead.
	 */
	public static int textSize = 18;
	
	/**
	 * All sections of the loaded INI, looked up by upper-cased name. It starts empty and
	 * getSection loads the default asset the first time it is needed.
	 */
	private static Map<String, HashMap<String, String>> configSections = new HashMap<String, HashMap<String, String>>();
	/**
	 * Replaced by every loadLayout call; getConfigValue and getConfig read only from here, so
	 * values always come from the section loaded last.
	 */
	private static Map<String, String> configValues = new HashMap<String, String>();//当前section键值对
	private static Map<String, Integer> inputTypes = new HashMap<String, Integer>();//TZTEDITTEXT输入类型
	private static Map<String, String> digitFilters = new HashMap<String, String>();//TZTEDITTEXT数据过滤,控件TAG-过滤规则
	/**
	 * Replaced, not merged, on each loadFieldRules; resetFields walks it.
	 */
	private static LinkedList<String> clearFields = new LinkedList<String>();//需要清空的控件TAG
	private static LinkedList<String> passwordFields = new LinkedList<String>();//tzt_uiconfigview.ini中showpwd值PASSWORD,密码
	
	/**
	 * Rebuilds all four rule collections from the current section and does nothing when no section
	 * is loaded. The rule string is the value stored under the section's own name, split on "|"
	 * into parts and then on "," into fields.
	 */
	public static  void loadFieldRules(String section_name)/*控件规则*/
	{
		if(configValues != null && configValues.size() > 0 )
		{
			inputTypes.clear();
			digitFilters.clear();
			clearFields.clear();
			clearFields = parseClearFields(section_name);
			passwordFields.clear();
			passwordFields = parsePasswordFields(section_name);
			
			// Read from configValues, so loadLayout must have made section_name current first.
			String rules = getConfigValue(section_name);
			if(rules != null && rules.length() > 0 )
			{
				String []arr = AppUtil2.split(rules, "|");
				if(arr != null && arr.length > 0 )
				{
					for(int i=0;i<arr.length;i++)
					{
						String rule = arr[i];
						if(rule != null && rule.length() > 0 )
						{
							String []arg = AppUtil2.split(rule, ",");
							// Parts with fewer than two fields are skipped; a lone number such as
							// a leading row count "2" yields one field and is ignored here.
							if(arg != null && arg.length >= 2)
							{
								String ctl_name = arg[0];
								String attr = arg[1];
								if(ctl_name != null && ctl_name.length() > 0 && attr != null && attr.length() > 0)
								{
									int input_type = parseInputType(attr);
									String filter = getFilter(ctl_name, attr);
									// The first field is the control tag; a repeated tag
									// overwrites the earlier entry in both maps.
									inputTypes.put(ctl_name, input_type);
									digitFilters.put(ctl_name, filter);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reads "<name>.ini" from assets and parses it as UTF-8, replacing configSections as a whole;
	 * a null or empty read leaves the previous sections in place.
	 */
	public static  void loadConfigFile(String ini_filename)
	{
		byte[] config = AppManager.readAssetBytes(AppManager.getAppContext(), ini_filename+".ini");
		if(config != null && config.length > 0 )
		{
			IniReader engineConfig = new IniReader(config, 0,config.length, "UTF-8");
			configSections = engineConfig.sections;
		}
	}
	
	/**
	 * Order matters: configValues must be set before loadFieldRules and parseCellRows, since both
	 * read through getConfigValue. A name with no section makes configValues an empty map, skips
	 * both steps and leaves row_list untouched.
	 */
	public static  void loadLayout(String section_name, LinkedList<CellSpec[]> row_list)
	{
		if(section_name != null && section_name.length() > 0 )
		{
			configValues = getSection(section_name);//当前section可能为列表字段
			if(configValues != null && configValues.size() > 0 )
			{
				loadFieldRules(section_name);
				parseCellRows(section_name, row_list);
			}
		}
	}
	
	/**
	 * Expects "N|row1|...|rowN", rows split on "&" into cells and cells split on "," into
	 * text,type,tag,width,height. Example:
	 * "2|Name,labletext,lbl,80,0&Input,edittext,name,0,0|OK,button,ok,0,0" gives two rows, the
	 * first with two cells and the second with one.
	 */
	private static void parseCellRows(String section_name, LinkedList<CellSpec[]> row_list)
	{
		String rowlist = getConfigValue(section_name);
		
		if(rowlist == null )
		{
			rowlist = "";
		}
		
		String []rs = AppUtil2.split(rowlist, "|");
		
		if(rs != null && rs.length>0)
		{
			int rsCount = rs.length;
			// A first part that is not a number makes Integer.parseInt throw
			// NumberFormatException.
			int rsLine = Integer.parseInt(rs[0]);
			{
				// The count must equal the number of row parts: "2|a|b" passes, while "3|a|b" or
				// "0" leaves row_list as it was.
				if( rsLine == rsCount-1 )
				{
					if( rsLine >0 )
					{
						// Cleared only once the value is known to be valid, so a bad value keeps
						// the caller's earlier rows.
						row_list.clear();
						for( int i =1;i<rs.length;i++)
				   		{
							String []rowcells = AppUtil2.split(rs[i], "&");
							if( rowcells != null && rowcells.length>= 1)
							{
								CellSpec []cells = new CellSpec[rowcells.length];
								CellSpec cell;
								
								for( int j=0;j<rowcells.length;j++ )
								{
									String []cs = AppUtil2.split(rowcells[j], ",");
									// CellSpec is an inner class, so each cell is created through
									// a new builder instance.
									cell = new ConfigViewBuilder().new CellSpec();
									
									// A cell with fewer than five fields leaves a null slot, so
									// later cells keep their positions; the loops that call
									// addControl skip nulls.
									if( cs == null || cs.length<5)
									{
										cells[j] = null;
										continue;
									}
									
									if( cs[0] != null && cs[0].length() > 0 )
									{
										cell.text = cs[0];
									}
									else
									{
										cell.text = "";
									}
									
									if( cs[1] != null && cs[1].length() > 0 )
									{
										cell.type = cs[1];
									}
									else
									{
										cell.type = "";
									}
									
									if(cs.length >=3)
									{
										if( cs[2] != null && cs[2].length() > 0 )
										{
											cell.tag = cs[2];
										}
										else
										{
											cell.tag = "";
										}
									}
									else
									{
										cell.tag = "";
									}
									
									if( cs[3] != null && cs[3].length() > 0 )
									{
										// Width is converted with dpToPx, so 80 becomes 80dp in
										// pixels, and a non-numeric value throws
										// NumberFormatException.
										cell.width = AppManager.getInstance().dpToPx(Integer.parseInt(cs[3]));
									}
									else
									{
										cell.width = 0;
									}
									
									if( cs[4] != null && cs[4].length() > 0 )
									{
										// Height is not converted, so addControl treats a positive
										// height as pixels.
										cell.height = Integer.parseInt(cs[4]);
									}
									else
									{
										cell.height = 0;
									}
									
									cells[j] = cell;
								}
								
								row_list.add(cells);
							}
				   		}
					}
				}
			}
		}
		
	}
	//按类型向layout添加控件
	public static void addControl(BasePageLayout page, LinearLayout layout, String type, String label, String tag, int width, int height)
	{
		// An empty or null type adds nothing, and so does a type that matches none of the names
		// below.
		if( type != null && type.length() > 0 )
		{
			if( label == null ) label = "     ";
			if( tag == null ) tag = "";
			
			if( layout != null )
			{
				// A zero height is resolved from the parent: WRAP_CONTENT in a horizontal row and
				// FILL_PARENT in a vertical one. Both constants are negative, so the later "height
				// <= 0" checks replace them with 45dp for labletext, textview and widgetspinner.
				if( height == 0 )
				{
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						height = LayoutParams.WRAP_CONTENT;
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						height = LayoutParams.FILL_PARENT;
					}				
				}
				// Example: a cell of width 80dp and height 0 in a horizontal row gets lp(80dp in
				// pixels, WRAP_CONTENT).
				LayoutParams lp = new LinearLayout.LayoutParams(width == 0 ? LayoutParams.WRAP_CONTENT : width, height == 0 ? LayoutParams.WRAP_CONTENT : height);
				
				if( type.equals("labletext") )
				{
					if( height <= 0  )
					{
						height = page.record.dpToPx(45);
						lp.height = height;
					}
					TextView tv = new TextView(layout.getContext());
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						// A zero width in a horizontal row gets weight 1, so zero-width cells
						// share the leftover width. With an 80dp label beside a width-0 edit
						// field, the edit field takes the rest of the row.
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}		
			        lp.gravity = Gravity.CENTER;
			        tv.setLayoutParams(lp);
			        tv.setText(label);
			        tv.setTag(tag);
			        tv.setSingleLine();
			        tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			        tv.setTextSize(textSize);			      
			        layout.addView(tv);
			        tv.setTextColor(AppUtil2.labelTextColor);
				}
				else if( type.equals("textview") )
				{
					if( height <= 0 )
					{
						height = page.record.dpToPx(45);
						lp.height = height;
					}

					TextView tv = new TextView(layout.getContext());

					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}
					
			        lp.gravity = Gravity.CENTER;
			        tv.setLayoutParams(lp);
			        tv.setText(label);
			        tv.setTag(tag);
			        // Multi-line and centred, unlike the single-line, left-aligned labletext.
			        tv.setSingleLine(false);
			        tv.setGravity(Gravity.CENTER);
			        tv.setTextSize(textSize);
			        tv.setTextColor(AppUtil2.labelTextColor);
			        layout.addView(tv);
				}
				else if( type.equals("edittext") )
				{
					tztEditText et = new tztEditText(layout.getContext(), page);
					
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}					
					
					lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;		
					// Vertical margins come from the page's border padding.
					lp.topMargin = page.m_nBorderPadding;
					lp.bottomMargin = page.m_nBorderPadding;
					
			        et.setLayoutParams(lp);
			        
			        et.setTextSize(textSize);
			        et.setImeOptions(EditorInfo.IME_ACTION_DONE);
			        et.setHint(label);
			        // The tag must be set before applyEditRules, which looks up the input type,
			        // digit filter and password flag by this tag.
			        et.setTag(tag);
			        et.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);           
			        
			        //设置输入类型与过滤
			        applyEditRules(et);
			        // The skinned background is used when either the app's custom skin or the
			        // broker's skin option is on.
			        if(AppManager.getInstance().isCustomSkin()||AppManager.brokerConfig.options.isSkinEnabled())
			        {
			        	et.setBackgroundResource(AppUtil2.getDrawableId(layout.getContext(), "tztedittextbg"));
			        }
			        // The shared list is created on first use, and this method only ever appends
			        // to it.
			        if (AppManager.editTexts==null) {
			        	AppManager.editTexts=new Vector<>();
			        } 			        
				    AppManager.editTexts.add(et);
				    et.setTextColor(AppManager.getInstance().getEditTextColor(0));
				   			        
				    layout.addView(et);
				}
				else if( type.equals("spinner") )
				{
					tztSpinner s = new tztSpinner(layout.getContext());
					
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}	
					// The 45dp minimum height applies whatever height the layout params ask for.
					s.setMinimumHeight(page.record.dpToPx(45));
					// Spinners and widgetspinners share spinnerIndex, so consecutive ones cycle
					// through four backgrounds; buildTableGroups resets it to 0 for each form.
					s.setBackgroundDrawable(getSpinnerBackground(spinnerIndex));
			        lp.gravity = Gravity.CENTER;       
			        s.setLayoutParams(lp);
			        s.setTag(tag);
			        layout.addView(s);
			        spinnerIndex++;
				}
				else if( type.equals("checkbox") )
				{
					CheckBox chkbox = new CheckBox(layout.getContext());
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}					
					
			        lp.gravity = Gravity.CENTER;       
			        chkbox.setLayoutParams(lp);
			        chkbox.setText(label);
			        chkbox.setTag(tag);
			        chkbox.setGravity(Gravity.CENTER);
			        layout.addView(chkbox);
				 
				}
				else if( type.equals("textdate") )
				{
					// A text control with the fast double-click check on; the label is shown as
					// its text, in the date colour.
					ClickGuard date = new ClickGuard(layout.getContext());
					date.setCheckFastDoubleClick(true);
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}					
					
			        lp.gravity = Gravity.CENTER;       			        
			        date.setLayoutParams(lp);
			        date.setText(label);
			        date.setTag(tag);
			        date.setSingleLine();
			        date.setGravity(Gravity.CENTER);
			        date.setTextSize(textSize);
			        date.setTextColor(AppUtil2.dateTextColor);
			        layout.addView(date);
				}
				else if( type.equals("widgetspinner") )
				{
					if( height <= 0  )
					{
						height = page.record.dpToPx(45);
						lp.height = height;
					}
					
					// Styled like a spinner but built from ClickGuard, with the label shown as a
					// hint.
					ClickGuard date = new ClickGuard(layout.getContext());
					date.setCheckFastDoubleClick(true);
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}					
					
			        lp.gravity = Gravity.CENTER;       			        
			        date.setBackgroundDrawable(getSpinnerBackground(spinnerIndex));
			        date.setLayoutParams(lp);
			        date.setHint(label);
			        date.setTextColor(date.getHintTextColors());
			        date.setTag(tag);
			        date.setSingleLine();
			        date.setGravity(Gravity.CENTER);
			        date.setTextSize(textSize);
			        date.setMinimumHeight(page.record.dpToPx(45));
			        // This call replaces the hint-colour text colour set a few lines above.
			        date.setTextColor(AppManager.getInstance().getEditTextColor(0));
			        layout.addView(date);

			        spinnerIndex++;
				}
                   else if (type.equals("button"))
				{
					Button btn = new Button(layout.getContext());
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}					
					
			        lp.gravity = Gravity.CENTER;       
			        // Buttons use the standard trade button background.
			        btn.setBackgroundResource(AppUtil2.getDrawableId(layout.getContext(), "tzt_tradebtnbg"));
			        btn.setLayoutParams(lp);
			        btn.setText(label);
			        btn.setTag(tag);
			        btn.setSingleLine();
			        btn.setGravity(Gravity.CENTER);
			        btn.setTextSize(textSize);
			        layout.addView(btn);
				}
				else if (type.equals("imageview"))
				{
					ImageView img = new ImageView(layout.getContext());
					
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}					
	
			        lp.gravity = Gravity.CENTER;   
			        // The label is a drawable resource name; an empty label leaves the image
			        // unset.
			        if(!AppUtil2.isEmpty(label))
			        {
				        img.setImageResource(AppUtil2.getDrawableId(layout.getContext(), label));
			        }	
			        img.setLayoutParams(lp);
			        img.setTag(tag);
			        layout.addView(img);
				}
				else if (type.equals("imagebutton"))
				{
					ImageButton imgbtn = new ImageButton(layout.getContext());
					
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}					
	
					lp.gravity = Gravity.CENTER;   
			        if(!AppUtil2.isEmpty(label))
			        {
				        // For image buttons the label names the background drawable.
				        imgbtn.setBackgroundResource(AppUtil2.getDrawableId(layout.getContext(), label));
			        }			        
					
			        imgbtn.setLayoutParams(lp);
			        imgbtn.setTag(tag);
			        layout.addView(imgbtn);
				}
				else if( type.equals("layoutver") )
				{
					// Weight is applied whenever width is 0, whatever the parent's orientation.
					if( width == 0 )
					{
						lp.weight =1.0f;
					}
					
					LinearLayout ll = new LinearLayout(page.getContext());
					ll.setLayoutParams(lp);
					ll.setOrientation(LinearLayout.VERTICAL);

					LinkedList<CellSpec[]> list = new LinkedList<CellSpec[]>();
					list.clear();
					
					// The label is a config key in the current section, and its value uses the
					// same "N|cell&cell|..." format. Nested cells may be layoutver again, so how
					// deep this recursion goes depends on the config.
					parseCellRows(label, list);
					
					LinearLayout linearlayout;
					
					for( int i=0;i<list.size();i++ )
					{
						CellSpec[] cells = list.get(i);
						if( cells != null )
						{
							linearlayout = new LinearLayout(ll.getContext());
							// Every row reuses the container's LayoutParams object, so a change to
							// it affects the container and all its rows.
							linearlayout.setLayoutParams(lp);
							linearlayout.setOrientation(LinearLayout.HORIZONTAL);							
							// Row ids are 0, 1000, 2000 and so on, the same scheme
							// buildTableGroups uses, so ids repeat across containers.
							linearlayout.setId(1000*i);
							for( int j=0;j<cells.length;j++ )
					   		{
								if( cells[j] != null )
								{
									// Nested cells are built with currentPage, not the page
									// argument, so buildTableGroups must have set it first.
									addControl(currentPage, 
											   linearlayout, 
											   cells[j].type, 
											   cells[j].text, 
											   cells[j].tag, 
											   cells[j].width, 
											   cells[j].height);
								}
					   		}
							ll.addView(linearlayout);
						}
			   		}
					
					list.clear();
					
					layout.addView(ll);
				}
				else if(type.equals("linearlayout"))
				{
					if( layout.getOrientation() == LinearLayout.HORIZONTAL )
					{
						if( width == 0 )
						{
							lp.weight =1.0f;
						}
					}
					else if( layout.getOrientation() == LinearLayout.VERTICAL )
					{
						if( height == 0 )
						{
							lp.weight =1.0f;
						}
					}	
					lp.gravity = Gravity.CENTER;   	
					// Adds an empty LinearLayout carrying the tag, laid out like the other cells.
					LinearLayout ll = new LinearLayout(page.getContext());
					ll.setLayoutParams(lp);
					ll.setTag(tag);
					layout.addView(ll);
				}				
			}
		}
	}
	/**
	 * Returns false for an empty tag, a null view or no match. A tag that matches a view other
	 * than a CheckBox throws ClassCastException at the cast.
	 */
	public static boolean isChecked(View view, String tag)
	{
		if( !AppUtil2.isEmpty(tag) && view != null)
		{
			CheckBox cbox = (CheckBox)view.findViewWithTag(tag);
			if(cbox!=null)
			{
				return cbox.isChecked();
			}
		}
		
		return false;
	}
	
	/**
	 * An empty or null data value is written as "".
	 */
	public static void setValue(View view, String tag, String data)
	{		
		if( !AppUtil2.isEmpty(tag) && view != null)
		{
			if( AppUtil2.isEmpty(data)) data = "";
			
			View v = view.findViewWithTag(tag);
			if(v != null)
			{
				if(v instanceof android.widget.EditText)
				{
					((android.widget.EditText)v).setText(data);
				}
				else if(v instanceof android.widget.TextView )
				{
					((TextView)v).setText(data);
				}
				else if(v instanceof Spinner || v instanceof tztSpinner )
				{
					// A spinner does not show data; it gets a new, empty adapter, which removes
					// its items.
					ArrayAdapter<CharSequence> adp = new ArrayAdapter<CharSequence>(view.getContext(), 
							AppUtil2.getLayoutId(view.getContext(), "tzt_simple_spinner_item"));

					adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);         
					
					((tztSpinner)v).setAdapter(adp);
				}				
			}
		}
	}
	
	/**
	 * Returns -1 when the tag or view is missing, when no view matches or when the match is not a
	 * tztSpinner; the spinner itself also reports -1 when nothing is selected.
	 */
	public static int getSelectedIndex(View view, String tag)
	{
		int idx = -1;
		
		if( !AppUtil2.isEmpty(tag) && view != null)
		{
			View v = view.findViewWithTag(tag);
			if(v != null)
			{
				if(v instanceof tztSpinner )
				{
					idx = ((Spinner)v).getSelectedItemPosition();
				}			
			}
		}
		
		return idx;
	}	
	
	/**
	 * Returns "" for an empty tag, a null view, no match or empty text. A spinner's selected item
	 * is cast to String, so items of any other type throw ClassCastException.
	 */
	public static String getValue(View view, String tag)
	{
		String res = "";
		
		if( !AppUtil2.isEmpty(tag) && view != null)
		{
			String data = "";
			View v = view.findViewWithTag(tag);
			if(v != null)
			{
				if(v instanceof android.widget.EditText)
				{
					data = ((android.widget.EditText)v).getText().toString(); 
				}
				else if(v instanceof TextView )
				{
					data = ((TextView)v).getText().toString();
				}
				else if(v instanceof Spinner)
				{
					data = (String)((Spinner)v).getSelectedItem();
				}				
				
				if(AppUtil2.isEmpty(data)) data = "";
				res = data;
			}
		}
		
		return res;
	}
	
	/**
	 * On first use this loads the default asset "tzt_UIConfigView". Lookups upper-case the
	 * category, and a missing section yields a new empty map rather than null.
	 */
	private static Map<String, String> getSection( String  category)
	{
		if( configSections == null || configSections.size() <= 0 )
		{
			loadConfigFile("tzt_UIConfigView");
		}
		
		if( configSections != null && configSections.containsKey(category.toUpperCase()))
		{
			return (Map<String, String>)configSections.get(category.toUpperCase());
		}

		return new HashMap<String, String>();
	}
	
	/**
	 * Same lookup as getConfigValue, against the section loaded last.
	 */
	public static String getConfig(String name)
	{
		return getConfigValue(name);
	}

	/**
	 * The name is upper-cased to match the stored keys, so "tzt_a" finds "TZT_A". The result is ""
	 * when nothing matches; a null name throws NullPointerException.
	 */
	public static String getConfigValue(String name)
	{
		if( configValues != null && configValues.size() > 0 )
		{
			if( configValues != null && configValues.containsKey(name.toUpperCase()))
			{
				return configValues.get(name.toUpperCase());
			}	
		}
		return "";
	}

	/*按属性串取输入类型,-1表示使用默认类型*/
	private static int parseInputType(String attr)
	{
		// Each digit in attr is a flag. "0" selects the number class and "1" overrides it with the
		// text class, so "01" gives text. Without "2", the result is that class, or -1 if there is
		// neither. With "2", the class is ORed with the text class; with neither class digit, the
		// text default stays.
		int inputtype = InputType.TYPE_CLASS_TEXT;
		if( attr != null && attr.length() > 0 )
		{
			int classtype;
			if( attr.indexOf("0") >= 0 )
			{
				classtype = InputType.TYPE_CLASS_NUMBER;
			}
			else
			{
				classtype = -1;
			}
			
			if( attr.indexOf("1") >= 0 )
			{
				classtype = InputType.TYPE_CLASS_TEXT;
			}		
			
			if( attr.indexOf("2") >= 0 )
			{
				if( classtype != -1 )
				{
					inputtype = classtype | InputType.TYPE_CLASS_TEXT;
				}
			}
			else
			{
				inputtype = classtype;
			}
			
			// "5", "6" and "7" each OR in a fixed value, or set it directly when the result is
			// still -1. For example "05" gives TYPE_CLASS_NUMBER|0x20 = 0x22, and "5" alone gives
			// 0x20.
			if( attr.indexOf("5") >= 0 )
			{
				if( inputtype == -1 )
				{
					inputtype = 0x20;
				}
				else
				{
					inputtype |= 0x20;
				}
			}
			
			if( attr.indexOf("6") >= 0 )
			{
				if( inputtype == -1 )
				{
					inputtype = 0x2000;
				}
				else
				{
					inputtype |= 0x2000;
				}
			}
			
			if( attr.indexOf("7") >= 0 )
			{
				if( inputtype == -1 )
				{
					inputtype = 0x70;
				}
				else
				{
					inputtype |= 0x70;
				}				
			}
		}
		else
		{
			// -1 marks "use the default"; applyEditRules turns it into TYPE_CLASS_TEXT.
			inputtype = -1;
		}
		return inputtype;
	}
	/*取控件过滤字符*/
	private static String getFilter(String tag, String attr)
	{
		// A filter is looked up only when attr contains "4", under the key "tzt_<tag>_fileter" in
		// the current section. For tag "price" the lookup is "TZT_PRICE_FILETER"; otherwise the
		// result is "".
		String filter = "";
		if( attr != null && attr.length() > 0 )
		{
			if( attr.indexOf("4") >= 0 )
			{
				filter = getConfigValue("tzt_"+tag+"_fileter");
			}
			
			if( filter == null ) filter = "";
		}	
		return filter;
	}
	
	/*设置控件输入与过滤规则*/
	private static void applyEditRules(EditText et)
	{
		// Needs a tag set on the field, and takes its rules from the last loadFieldRules call; a
		// tag with no rule gets plain text input.
		if( et != null )
		{
			String tag = (String)et.getTag();
			if( tag != null && tag.length() > 0 )
			{
				int inputtype = -1;
				String filter = "";
				
				if( inputTypes != null && inputTypes.containsKey(tag) )
				{
					inputtype = inputTypes.get(tag);
				}
				if( inputtype == -1 )
				{
					et.setInputType(EditorInfo.TYPE_CLASS_TEXT);//输入类型默认为文本
				}
				else
				{
					et.setInputType(inputtype);
				}
				
				if( digitFilters != null && digitFilters.containsKey(tag) )
				{
					filter = digitFilters.get(tag);
				}
				
				if( filter != null && filter.length() > 0 )
				{
					// DigitsKeyListener.getInstance(String) accepts only the characters listed in
					// the filter string.
					et.setKeyListener(DigitsKeyListener.getInstance(filter));
				}
				
				//此处增加密码隐藏功能
				if( passwordFields != null && passwordFields.indexOf(tag) >= 0 )
				{
				    // Applied when the tag appears in the section's "_showpwd" list.
				    et.setTransformationMethod( PasswordTransformationMethod.getInstance() );
				}
			}
		}
	}
	
	/**
	 * Reads "<section>_clear", splits it on "|" and drops empty parts, so "name|pwd" gives [name,
	 * pwd]. A list is returned in every case, empty when nothing is configured.
	 */
	private static LinkedList<String> parseClearFields(String section_name)
	{
		LinkedList<String> clearfields = new LinkedList<String>();
		if( section_name != null && section_name.length() > 0 )
		{
			String resetseq = getConfigValue( section_name + "_clear");
			if( resetseq != null && resetseq.length() > 0 )
			{
				String []rs = AppUtil2.split(resetseq, "|");
				if( rs != null && rs.length > 0 )
				{
					clearfields = new LinkedList<String>();
					for( int i=0;i<rs.length;i++)
					{
						String field = rs[i];
						if( field != null && field.length() > 0 )
						{
							clearfields.add(field);
						}
					}					
				}
				else
				{
					clearfields = new LinkedList<String>();
				}				
			}
			else
			{
				clearfields = new LinkedList<String>();
			}
		}
		else
		{
			clearfields = new LinkedList<String>();
		}
		
		return clearfields;
	}
	/**
	 * Same shape as parseClearFields, reading "<section>_showpwd" instead.
	 */
	private static LinkedList<String> parsePasswordFields(String section_name)
	{
		LinkedList<String> ctlfields = new LinkedList<String>();
		if( section_name != null && section_name.length() > 0 )
		{
			String resetseq = getConfigValue( section_name + "_showpwd");
			if( resetseq != null && resetseq.length() > 0 )
			{
				String []rs = AppUtil2.split(resetseq, "|");
				if( rs != null && rs.length > 0 )
				{
					ctlfields = new LinkedList<String>();
					for( int i=0;i<rs.length;i++)
					{
						String field = rs[i];
						if( field != null && field.length() > 0 )
						{
							ctlfields.add(field);
						}
					}					
				}
				else
				{
					ctlfields = new LinkedList<String>();
				}				
			}
			else
			{
				ctlfields = new LinkedList<String>();
			}
		}
		else
		{
			ctlfields = new LinkedList<String>();
		}
		
		return ctlfields;
	}
	/*重置控件,清除控件*/
	public static void resetFields(View view)
	{
		// Clears each listed field through setValue; for a spinner that means emptying its
		// adapter.
		if( view != null )
		{
			if(clearFields != null && clearFields.size() > 0 )
			{
				for( int i =0;i<clearFields.size();i++ )
				{
					String field = clearFields.get(i);
					if( field != null && field.length() > 0 )
					{
						setValue(view,field,"");
					}
				}
			}
		}
	}
	
	/**
	 * Counts spinners built since the last buildTableGroups and picks each one's background.
	 */
	static int spinnerIndex = 0;
	static Drawable getSpinnerBackground(int index)
	{
		// Index 6 gives 6%4 = 2, the third background. A negative index gives a negative remainder
		// in Java and falls to the default.
		switch(index%4)
		{
	    	case 0:
	        	return  AppUtil2.firstSpinnerBg;
	        	
	    	case 1:
	        	return  AppUtil2.secondSpinnerBg;
	        	
	    	case 2:
	        	return  AppUtil2.thirdSpinnerBg;
	        	
	    	case 3:
	        	return  AppUtil2.fourthSpinnerBg;
	        	
	    	default:
	    		return AppUtil2.firstSpinnerBg;
		}
	}	
	
	/**
	 * Set by buildTableGroups and used by nested layoutver rows in addControl.
	 */
	private static BasePageLayout currentPage;
	public static void buildTableGroups(BasePageLayout page, String section_name, int reqno, AppManager AppInstance)
	{
		// A null page or a reqno of 0 or less builds nothing.
		if( page != null && reqno > 0 )
		{
			spinnerIndex = 0;
			/*动态生成分组控件*/
			currentPage = page;
			
	         LinkedList<CellSpec[]> row_list = new LinkedList<CellSpec[]>();
	         row_list.clear();
	         // May leave row_list empty when no section is found or the row value fails
	         // validation.
	         collectRows(section_name, reqno, row_list);//获取动态生成布局

	         if( row_list != null && row_list.size()> 0 )
	        {
		    	LinearLayout linearlayout;
		    	CellSpec []cells;
		    	int style = 2;
		    	int cell_background;
		    	
		    	for( int i=0;i<row_list.size();i++)
		   		{
		    		cells = row_list.get(i);
		    		
		    		if( cells != null )
		    		{
			    		// Row 0 is always the header, even when it is the only row. The last row
			    		// gets the footer background only for reqno 1987, 1978 and 4602; otherwise
			    		// it uses the centre background with style 2. Rows in between use style 0.
			    		if( i == 0 )//begin
			    		{
			    			style = 1;
			    			cell_background = AppUtil2.getDrawableId(page.getContext(), "tzt_tablegroupcellheader");
			    		}
			    		else if( (reqno == 1987 || reqno == 1978 || reqno == 4602)
			    				 && i == row_list.size() - 1 )//end
				    	{
			    			style = 2;
			    			cell_background = AppUtil2.getDrawableId(page.getContext(), "tzt_tablegroupcellfooter");
				    	}
				    	else if( i == row_list.size() - 1 )
				    	{
			    			style = 2;
			    			cell_background = AppUtil2.getDrawableId(page.getContext(), "tzt_tablegroupcellcenter");
				    	}
				    	else//middle
				    	{
				    	    style = 0;
				    	    cell_background = AppUtil2.getDrawableId(page.getContext(), "tzt_tablegroupcellcenter");
				    	}
			    		
			    		linearlayout = createCellLayout(cell_background, style, page, AppInstance);
						linearlayout.setOrientation(LinearLayout.HORIZONTAL);							
						// Ids 0, 1000, 2000 and so on, one per row index.
						linearlayout.setId(1000*i);

			    		// Style 2 zeroes the top and bottom padding, replacing the 0dp and 15dp
			    		// that createCellLayout set.
			    		if( style == 2)
			    		{
			    			linearlayout.setPadding(linearlayout.getPaddingLeft(), 0, linearlayout.getPaddingRight(),0);
			    		}				
		    		
			    		for( int j=0;j<cells.length;j++ )
				   		{
							if( cells[j] != null )
							{
								addControl(currentPage, 
										   linearlayout, 
										   cells[j].type, 
										   cells[j].text, 
										   cells[j].tag, 
										   cells[j].width, 
										   cells[j].height);
							}
				   		}
			    		
			    		// Rows go straight into the page in order; buildToolbar later moves them
			    		// into a scroll view.
			    		page.addView(linearlayout);
		    		}
		   		}
		    	row_list.clear();
	        }
		}
	}

	/**
	 * Builds a full-width row with a 45dp minimum height. Horizontal padding is 20dp. Style 1
	 * gives 15dp top and 5dp bottom, style 2 gives 0dp and 15dp, and any other style gives 0dp and
	 * 5dp.
	 */
	public static LinearLayout createCellLayout( int backgroundId, int style , BasePageLayout page, AppManager AppInstance)
	{
		LinearLayout linearlayout = new LinearLayout(page.getContext());
        LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        linearlayout.setLayoutParams(p);
        linearlayout.setMinimumHeight(AppManager.getInstance().dpToPx(45));
        linearlayout.setGravity(Gravity.CENTER);
		// A background id of 0 or less leaves the default background.
		if( backgroundId > 0 )
		{
			linearlayout.setBackgroundResource(backgroundId);
		}	
        int top;
        int bottom = 5;
        top = style == 1 ? 15 : 0;
        bottom = 5+ ( style==2 ? 10: 0 );
        linearlayout.setPadding(AppInstance.dpToPx(20), AppInstance.dpToPx(top), AppInstance.dpToPx(20), AppInstance.dpToPx(bottom));
		return linearlayout;
	}	
	
	//未指定配置段时按功能号取配置段,动态生成布局
	public static void collectRows(String section_name, int reqno, LinkedList<CellSpec[]> row_list)
	{
		 // An explicit section name always wins. Otherwise reqno selects the section, and several
		 // numbers share one: 1978 and 1987, for example, and 4110, 4111, 4112 and 4115.
		 if( AppUtil2.isEmpty(section_name) )
		 {
			 section_name= "";
			 switch( reqno )
			 {
				case 1978:
				case 1987:
					section_name = "gtjazhanghaoqiehuan";
					break;
				case 1985:
					section_name = "gtjajiaoyishuoding";
					break;
				case 1986:
					section_name = "gtjazhanghaodaohu";
					break;
				case 1992:
					section_name = "gtjayonghulinpai";
					break;
				case 2001:
					section_name = "tzttrade_hqdl";
					break;
				case 2119:
					section_name = "tzttradefund_sgsh";
					break;
				case 2130:
					section_name = "tzttrade_banksctransfer_bank2sc";
					break;
				case 2131:
					section_name = "tzttrade_banksctransfer_sc2bank";
					break;
				case 2133:
					section_name = "tzttrade_banksctransfer_bankbalance";
					break;
				case 2135:
					section_name = "tzttrade_banksctransfermore_bank2sc";
					break;
				case 2136:
					section_name = "tzttrade_banksctransfermore_sc2bank";
					break;
				case 2138:
					section_name = "tzttrade_banksctransfermore_bankbalance";
					break;
				case 2140:
					section_name = "tzttrade_banksctransfermore_zj2zj";
					break;
				case 2148:
					section_name = "tzttrade_userinfo_modify";
					break;
				case 2501:
					section_name = "tzttradefund_rengou";
					break;
				case 2502:
					section_name = "tzttradefund_shengou";
					break;
				case 2503:
					section_name = "tzttradefund_shuhui";
					break;
				case 2504:
					section_name = "tzttradefundin_rengou";
					break;
				case 2505:
					section_name = "tzttradefundin_shengou";
					break;
				case 2506:
					section_name = "tzttradefundin_shuhui";
					break;
				case 2514:
					section_name = "tzttradefund_jingzhi";
					break;
				case 2516:
					section_name = "tzttradefund_fenhong";
					break;
				case 2517:
					section_name = "tzttradefund_zhuanhuan";
					break;
				case 2527:
				case 2537:
					section_name = "tzttradefund_kaihu";
					break;
				case 2604:
					section_name = "tzttradefunddingtoukaihu";
					break;
				case 2605:
					section_name = "tzttradefunddingtouxiugai";
					break;
				case 2606:
					section_name = "tzttradefunddingtoucancel";
					break;
				case 2608:
					section_name = "tzttradefund_yijianxiadan_shengou";
					break;
				case 2615:
					section_name = "tzttradefund_yijianxiadan_shuoming";
					break;
				case 2621:
					section_name = "tzttrade_gl_lof_hebincaifen";
					break;
				case 2651:
					section_name = "tzttrade_gl_huobi_rengou";
					break;
				case 2652:
					section_name = "tzttrade_gl_huobi_shengou";
					break;
				case 2653:
					section_name = "tzttrade_gl_huobi_shuhui";
					break;
				case 3525:
					section_name = "gtjaxinkaihuigou";
					break;
				case 3526:
					section_name = "gtjaxinkaihuigouyuliujine";
					break;
				case 3527:
					section_name = "gtjaxinkaihuigoukaitong";
					break;
				case 4016:
					section_name = "tzttraderzrq_banksctransfer_bank2sc";
					break;
				case 4017:
					section_name = "tzttraderzrq_banksctransfer_sc2bank";
					break;
				case 4021:
					section_name = "tzttraderzrq_banksctransfer_bankbalance";
					break;
				case 4024:
					section_name = "tzttraderzrq_zhijiehuankuan";
					break;
				case 4026:
					section_name = "tzttraderzrq_danbaohuazhuan";
					break;
				case 4064:
					section_name = "tzttradezrt_zxrzrq_rzbuy";
					break;
				case 4065:
					section_name = "tzttradezrt_zxrzrq_rqsell";
					break;
				case 4066:
					section_name = "tzttradezrt_zxrzrq_mqhk";
					break;
				case 4067:
					section_name = "tzttradezrt_zxrzrq_mqhq";
					break;
				case 4068:
					section_name = "tzttradezrt_zxrzrq_zjhk";
					break;
				case 4069:
					section_name = "tzttradezrt_zxrzrq_zjhq";
					break;
				case 4082:
					section_name = "tzttradezrt_zrq_yysq";
					break;
				case 4083:
					section_name = "tzttradezrt_zrq_flcx";
					break;
				case 4086:
					section_name = "tzttraderzrq_zxtcsb";
					break;
				case 4091:
					section_name = "tzttraderzrq_xingushengou";
					break;
				case 4103:
					section_name = "tzttradexjlc_openui";
					break;
				case 4104:
					section_name = "tzttradexjlc_setedu";
					break;
				case 4105:
					section_name = "tzttradexjlc_setstates";
					break;
				case 4107:
					section_name = "tzttradexjlc_tellermoney";
					break;
				case 4108:
					section_name = "tzttradexjlc_tellerwithdraw";
					break;
				case 4109:
					section_name = "tzttradexjlc_cancelxjlc";
					break;
				case 4110:
				case 4111:
				case 4112:
				case 4115:
					section_name = "tzttradexjlc_ht_openui";
					break;
				case 4114:
					section_name = "tzttradexjlc_ht_tellermoney";
					break;
				case 4116:
					section_name = "tzttradexjlc_ht_canceltellermoney";
					break;
				case 4121:
					section_name = "tzttrade_gl_licai_rengou";
					break;
				case 4122:
					section_name = "tzttrade_gl_licai_sengou";
					break;
				case 4123:
					section_name = "tzttrade_gl_licai_tuichu";
					break;
				case 4128:
					section_name = "tzttradefundlichaichanping_fenhong";
					break;
				case 4129:
					section_name = "tzttradexjlc_shengou";
					break;
				case 4130:
					section_name = "tzttradexjlc_shuhui";
					break;
				case 4135:
					section_name = "tzttradexjlc_qlsc_kehuchanyu";
					break;
				case 4141:
					section_name = "tzttrade_qlsc_yuliuxiaoxi";
					break;
				case 4152:
					section_name = "tzttradefundzjlc_rengou";
					break;
				case 4153:
					section_name = "tzttradefundzjlc_shengou";
					break;
				case 4154:
					section_name = "tzttradefundzjlc_shuhui";
					break;
				case 4160:
					section_name = "tzttradefundzjlc_fenhong";
					break;
				case 4161:
					section_name = "tzttradefundzjlc_kaihu";
					break;
				case 4163:
					section_name = "tzttradefundzjlc_pwdchange";
					break;
				case 4252:
					section_name = "tzttradeetf_moneyrg";
					break;
				case 4253:
					section_name = "tzttradeetf_stockrg";
					break;
				case 4256:
					section_name = "tzttradeetf_moneyrgkuashi";
					break;
				case 4257:
					section_name = "tzttradeetf_stockrghushi";
					break;
				case 4258:
					section_name = "tzttradeetf_gufenrgshenshi";
					break;
				case 4259:
					section_name = "";
					break;
				case 4261:
					section_name = "tzttradeetf_rgwithdrawshenshi";
					break;
				case 4265:
					section_name = "tzttradeetf_moneyrgwithdraw";
					break;
				case 4266:
					section_name = "tzttradeetf_stockrgwithdraw";
					break;
				case 4355:
					section_name = "tzttradefund_jhjh_rengou";
					break;
				case 4356:
					section_name = "tzttradefund_jhjh_shengou";
					break;
				case 4357:
					section_name = "tzttradefund_jhjh_shuhui";
					break;
				case 4359:
					section_name = "";
					break;
				case 4360:
					section_name = "tzttradefund_jhjh_fenhong";
					break;
				case 4371:
					section_name = "tzttradetty_dengji";
					break;
				case 4373:
					section_name = "tzttradetty_modify";
					break;
				case 4374:
					section_name = "tzttradetty_qukuan";
					break;
				case 4378:
					section_name = "tzttradetty_cancel";
					break;
				case 4452:
					section_name = "tzttradefund_zhaiquan_ruku";
					break;
				case 4453:
					section_name = "tzttradefund_zhaiquan_chuku";
					break;
				case 4503:
					section_name = "gtjatradefunddsdeokorcancel";
					break;
				case 4504:
					section_name = "gtjatradefunddsdeokorcancel";
					break;
				case 4601:
					section_name = "gtjayuyuekaihu";
					break;
				case 4602:
					section_name = "gtjazhuijinyinyebu";
					break;
				case 4603:
					section_name = "gtjayinyebuwangdian";
					break;
				case 4604:
					section_name = "gtjayinyebuwangdianxianshi";
					break;
				case 4612:
					section_name = "tzttradefund_dkry_shengou";
					break;
				case 4613:
					section_name = "tzttradefund_dkry_shuhui";
					break;
				case 4614:
					section_name = "tzttradefund_dkry_muzhuanup";
					break;
				case 4615:
					section_name = "tzttradefund_dkry_muzhuandown";
					break;
				case 4652:
					section_name = "tzttradefundpanhou_fenchai";
					break;
				case 4653:
					section_name = "tzttradefundpanhou_hebing";
					break;
				case 4672:
					section_name = "tzttradefund_zyhg_ruku";
					break;
				case 4673:
					section_name = "tzttradefund_zyhg_chuku";
					break;
				case 4675:
					section_name = "tzttradefund_zyhg_rzhg";
					break;
				case 4676:
					section_name = "tzttradefund_zyhg_rqhg";
					break;
				case 4701:
					section_name = "tzttradefutures_banksctransfer_bank2sc";
					break;
				case 4702:
					section_name = "tzttradefutures_banksctransfer_sc2bank";
					break;
				case 4703:
					section_name = "tzttradefutures_banksctransfer_bankbalance";
					break;
				case 4706:
					section_name = "tzttradefutures_setting";
					break;
				case 12318:
					section_name = "tzttrade_xingushengou";
					break;
				case 12350:
					section_name = "tzttraderzrq_zqcj";
					break;
				case 14014:
					section_name = "tzttrade_etf_shengou";
					break;
				case 14015:
					section_name = "tzttrade_etf_shuhui";
					break;
				case 20010:
					section_name = "tzttradefund_otc_shengou";
					break;
				case 20011:
					section_name = "tzttradefund_otc_rengou";
					break;
				case 20012:
					section_name = "tzttradefund_otc_shuhui";
					break;
				default:
					break;
			 }
		 }
		
		// An unlisted reqno, or 4259 and 4359, leave the name empty, so nothing loads and row_list
		// is unchanged.
		if( !AppUtil2.isEmpty(section_name) )
		{
			loadLayout(section_name,row_list);
		}
	}
	
	/**
	 * The rows a form page has built so far scroll in the height its toolbar, added next, leaves:
	 * on a short screen they pushed the toolbar (确定) and their last fields off the page.
	 */
	public static void scrollRows(LinearLayout page)
	{
		LinearLayout rows = new LinearLayout(page.getContext());
		rows.setOrientation(LinearLayout.VERTICAL);
		// The new container copies the page's gravity, so the moved rows keep their alignment.
		rows.setGravity(page.getGravity());
		while( page.getChildCount() > 0 )
		{
			// Taking index 0 each time keeps the original order. Each view is removed before it is
			// added, because addView throws IllegalStateException for a view that still has a
			// parent.
			View row = page.getChildAt(0);
			page.removeViewAt(0);
			rows.addView(row);
		}
		ScrollView scroll = new ScrollView(page.getContext());
		// Height 0 with weight 1 lets the scroll view take only the space that later fixed-height
		// siblings leave in a vertical page.
		scroll.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f));
		scroll.addView(rows);
		page.addView(scroll);
	}

	public static void buildToolbar(BasePageLayout page, String heads, int reqNo)
	{
		if( page != null && heads != null && heads.length() > 0 )
		{
			// The head table is fetched for heads and reqNo, then parsed into rows of fields.
			String [][] fields = com.zalravel.android.simple.app.AppUtil2.parseTable(com.zalravel.android.simple.app.AppManager.baseContext().getValue(heads, reqNo));
			if( fields != null && fields.length > 0 )
			{
				// Runs only when there is at least one row, and before the bar is added, so the
				// bar stays outside the scroll view.
				scrollRows(page);
				ClickGuard btn;
				String modelname;
				String showtxt;
				String eventid;
				
				// Uses the footer background with style 2, so bottom padding is 15dp, at the page
				// body's width.
				LinearLayout linearlayout = createCellLayout(AppUtil2.getDrawableId(page.getContext(), "tzt_tablegroupcellfooter"), 2, page, page.record);
		    	linearlayout.setLayoutParams(new LayoutParams(page.GetBodyWidth(), LayoutParams.WRAP_CONTENT));
				linearlayout.setOrientation(LinearLayout.HORIZONTAL);
				// The fixed tag lets findViewWithTag locate the bar.
				linearlayout.setTag("tzttradetoolbarlayout");	
		    	
				/*取所有toolbar button*/
				for( int i=0;i<fields.length;i++ )
				{
					String [] rowitems = fields[i];//MODELNAME,EVENTID
					// Rows with fewer than two fields are skipped; the first field is the label
					// and the second the event id.
					if( rowitems != null && rowitems.length >= 2 )
					{
						modelname = rowitems[0];
						if(com.zalravel.android.simple.app.AppUtil2.isEmpty(modelname))
						{
							modelname = "";
						}
						
						showtxt = modelname;
						
						// Each button is FILL_PARENT wide with weight 1, so all buttons get equal
						// shares. Every button but the last gets a 5dp right margin: three buttons
						// leave two 5dp gaps.
						LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, page.record.dpToPx(45));
				        p.weight = 1.0f;
				        if( i != fields.length - 1)
				        {
				        	p.rightMargin = page.record.dpToPx(5);
				        }
						
						btn = new ClickGuard(linearlayout.getContext());
				        
				        btn.setLayoutParams(p);	
				    	
				        btn.setText(showtxt);
				        btn.setTextSize(page.record.fontSize);
				        btn.setGravity(Gravity.CENTER);
				        
						// The texts buy ("买入") and sell ("卖出") take their own styles. Otherwise
						// the first button gets the confirm style and the rest the normal style;
						// only these first three cases turn on the fast double-click check.
						if(showtxt.equals("买入") )
						{
							btn.setCheckFastDoubleClick(true);
					        btn.setTextColor(AppUtil2.getColor(linearlayout.getContext(), "tzt_buttonbar_trade_confirm_color"));
					    	btn.setBackgroundResource(AppUtil2.getDrawableId(linearlayout.getContext(), "tzt_tradebtnbg_buy"));
						}
						else if(showtxt.equals("卖出"))
						{
							btn.setCheckFastDoubleClick(true);
					        btn.setTextColor(AppUtil2.getColor(linearlayout.getContext(), "tzt_buttonbar_trade_confirm_color"));
					    	btn.setBackgroundResource(AppUtil2.getDrawableId(linearlayout.getContext(), "tzt_tradebtnbg_sell"));
						}
						else if( i == 0 )
						{
							btn.setCheckFastDoubleClick(true);
					    	btn.setBackgroundResource(AppUtil2.getDrawableId(linearlayout.getContext(), "tzt_tradebtnbg_confirm"));
					        btn.setTextColor(AppUtil2.getColor(linearlayout.getContext(), "tzt_buttonbar_trade_confirm_color"));
						}
						else
						{
					    	btn.setBackgroundResource(AppUtil2.getDrawableId(linearlayout.getContext(), "tzt_tradebtnbg"));
					    	btn.setTextColor(AppUtil2.getColor(linearlayout.getContext(), "tzt_buttonbar_trade_normal_color"));
						}
						// INVISIBLE rather than GONE, so an unnamed button still holds its share
						// of the bar's width.
						if(AppUtil2.isEmpty(showtxt))//清除按钮隐藏
						{
							btn.setVisibility(View.INVISIBLE);
						}
						
						eventid = rowitems[1];
						// A missing event id becomes "0". The id is both the button's tag and,
						// through AppUtil2.toInt, its view id.
						if( AppUtil2.isEmpty(eventid) ) eventid = "0";
						
						btn.setTag(eventid);
						//按钮ID
						btn.setId(AppUtil2.toInt(eventid));
						btn.setOnClickListener(new TagClickListener(btn, page));
						linearlayout.addView(btn);
					}
				}
    	    	
				// For broker type 1602, a 6dp spacer goes into the page ahead of the bar; other
				// brokers get 5dp of top padding on the bar instead.
				if(AppManager.brokerConfig.brokerType == 1602)
		    	{
		    		LinearLayout spacer = new LinearLayout(page.getContext());
		    		LayoutParams spacerParams;
					spacerParams =new android.widget.LinearLayout.LayoutParams(page.GetBodyWidth(), page.record.dpToPx(6));
					spacer.setLayoutParams(spacerParams);
					page.addView(spacer);
		    	}
				else
				{
					linearlayout.setPadding(linearlayout.getPaddingLeft(), page.record.dpToPx(5), linearlayout.getPaddingRight(), linearlayout.getPaddingBottom());
				}	
				// The bar is added last, so it sits below the scroll view made by scrollRows.
				page.addView(linearlayout);
			}
		}
	}
}
