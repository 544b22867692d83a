/*
 * Pages through a fixed list of creatures, drawing one animated sprite at a time with its name and
 * description. init fills three parallel static arrays of sprites, descriptions and names. They
 * must stay the same length, because one index reads all three. It then builds a tinted highlight,
 * the labels, two arrow buttons and an exit button. The arrows step the index with wraparound, and
 * showEntry refreshes the labels and resizes the highlight around the sprite's bounds. update
 * advances only the selected sprite's animation, and draw paints that sprite at its origin after
 * the children.
 */
package app.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.Color;
import scene.Node;
import com.badlogic.gdx.math.Rectangle;
import resources.AnimatedSprite;
import resources.Images;
import ui.ClickListener;
import ui.ColorRect;
import ui.Label;
import ui.Panel;
import ui.Screen;

/** Shows every creature with its name and description
 */

public class BestiaryScreen extends Screen
{
	/*--------------------------------------------------
	Fields
	--------------------------------------------------*/
	
	public static AnimatedSprite[] entries;
	public static String[] descriptions;
	public static String[] names;
	
	Label nameLabel;
	Label descLabel;
	
	ColorRect highlight;
	
	int index = 0;
	
	/*--------------------------------------------------
	Methods
	--------------------------------------------------*/
	
	private void prevEntry()
	{
		// select prev
		index--;
		// loop
		if (index < 0) index = entries.length-1;
		showEntry();
	}
	
	/**
	 * Wraps from the last entry back to 0, so with 8 entries index 7 becomes 0. prevEntry mirrors
	 * this and wraps 0 to 7.
	 */
	private void nextEntry()
	{
		// select next
		index++;
		// loop
		if (index >= entries.length) index = 0;
		showEntry();
	}
	
	private void showEntry()
	{
		nameLabel.setText(names[index]);
		descLabel.setText(descriptions[index]);
		
		// The highlight is centered on the origin and padded by 0.05 on each side. A sprite 0.4
		// wide gives x = -0.25 and width 0.5.
		highlight.rect.x = -entries[index].getBounds().width/2 -.05f;
		highlight.rect.y = -entries[index].getBounds().height/2 -.05f;
		highlight.rect.width = entries[index].getBounds().width + .1f;
		highlight.rect.height = entries[index].getBounds().height + .1f;
	}
	
	@Override
	public void draw(float x, float y, SpriteBatch g)
	{
		super.draw(x, y, g);
		
		// draw sprite
		AnimatedSprite e = entries[index];
		// The sprite is drawn after super.draw, so it lands over the highlight and labels.
		// Subtracting originX and originY puts the sprite's origin at (x, y).
		e.draw(x - e.originX, y - e.originY, g);
	}
	
	@Override
	public Node init()
	{
		// create entries
		{
			// Index i in entries, descriptions and names describes one creature. Images.pig
			// appears twice, at indices 0 and 5, with different names and texts.
			entries = new AnimatedSprite[]
			{
				Images.pig,
				Images.cow,
				Images.humanRun,
				Images.farmerArmed,
				Images.cowCannon,
				Images.pig,
				Images.jumper,
				Images.jet,
			};
			
			descriptions = new String[]
			{
				"Explodes in lovely pink meat clouds",
				"Those fat things hurt",
				"Dumb creature",
				"Some kind of slave human",
				"Presumably commonly used human device",
				"Not much of a problem if alone",
				"The latest trend of the military",
				"Swoosh!"
			};
			
			names = new String[]
			{
				"Piggy",
				"Cow",
				"Human",
				"Farmer",
				"Cow Cannon",
				"Mini Tank",
				"Jumper",
				"Jet",
			};
		}
		
		// background tint
		addChild(highlight = new ColorRect(
					new Color(0, 0, 0, .3f),
					new Rectangle(-.1f, -.1f, .2f, .2f)
					));
		
		// name and description
		nameLabel = new Label("CREATURE NAME", 3f);
		nameLabel.offset.y = .3f;
		addChild(nameLabel);
		
		descLabel = new Label("", 2f);
		descLabel.multiline = true;
		descLabel.setText("Creature description|and stuff...");
		descLabel.offset.y = -.3f;
		addChild(descLabel);
		
		// go prev
		{
			// The Label returned by addChild is cast to Panel, so the click listener sits on the
			// label itself. The < arrow is shifted right by 0.2 in a shrinkWidth panel, and the >
			// arrow is shifted left by 0.2 in a growWidth panel.
			Panel panel = (Panel) addChild(Panel.shrinkWidth()).addChild(new Label("<", 5f));
			panel.offset.x = .2f;
			panel.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					prevEntry();
				}
			};
		}
		
		// go next
		{
			Panel panel = (Panel) addChild(Panel.growWidth()).addChild(new Label(">", 5f));
			panel.offset.x = -.2f;
			panel.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					nextEntry();
				}
			};
		}
		
		// back button
		{
			// Exit calls hide with "Startup", the same screen name that the main menu's Credits
			// slideshow returns to.
			Label button = (Label) addChild(Panel.fillTopLeft()).addChild(new Label("<EXIT>", 2.5f));
			button.centered = false;
			button.offset.x += .1f;
			button.offset.y -= .1f;
			button.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					hide("Startup");
				}
			};
		}
		
		// initialize to selected item
		showEntry();
		
		return super.init();
	}
	
	@Override
	public void update(float dt)
	{
		// Only the shown entry's animation advances, so the other entries do not animate while
		// hidden.
		entries[index].advance(dt);
		
		super.update(dt);
	}
}
