/*
 * Builds the main menu as two button columns beside a logo. Each button is a Label whose click
 * listener either switches screens through hide(name) or starts a level. Story, Settings and
 * Credits fill the left column. Survival, Bestiary and, once the story has been watched, Rewatch
 * Story fill the right. Slideshows reuse the shared "Slideshow" screen: a helper loads one or more
 * frames into it, sets a completion listener that hides toward the target screen, then switches to
 * it. Prefs.storyWatched is read when init builds the menu, so the rewatch button appears only if
 * the flag was already set then.
 */
package app.screens;

import app.game.EndlessLevel;
import app.game.GameScreen;
import app.game.Prefs;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import scene.Node;
import com.badlogic.gdx.math.Vector2;
import resources.Images;
import ui.Animation;
import ui.ClickListener;
import ui.CompletionListener;
import ui.IconWidget;
import ui.Label;
import ui.OffsetGroup;
import ui.Panel;
import ui.Screen;
import ui.Widget;
import com.badlogic.gdx.utils.Array;

public class MainMenuScreen extends Screen
{
	/*--------------------------------------------------
	Fields
	--------------------------------------------------*/
	
	Widget logo;
	
	/*--------------------------------------------------
	Methods
	--------------------------------------------------*/
	
	private void playSlideshow(AtlasRegion frame, final String nextScreen)
	{
		// The slideshow is looked up by name through the screen manager. Its completion listener
		// is overwritten on each call, so only the latest target screen is used.
		Animation slideshow = (Animation) manager.getScreen("Slideshow");
		slideshow.setSingleFrame(frame);
		slideshow.completion = new CompletionListener<Animation>() {
			@Override
			public void onComplete(Animation from)
			{
				hide(nextScreen); // switch to screen after done
			}
		};
		
		hide("Slideshow");
	}
	
	private void playSlideshowSeries(Array<AtlasRegion> frames, final String nextScreen)
	{
		Animation slideshow = (Animation) manager.getScreen("Slideshow");
		slideshow.setFrames(frames);
		slideshow.completion = new CompletionListener<Animation>() {
			@Override
			public void onComplete(Animation from)
			{
				hide(nextScreen); // switch to screen after done
			}
		};
		
		hide("Slideshow");
	}
	
	@Override
	public Node init()
	{
		// two groups, side by side
		Widget left = new OffsetGroup(new Vector2(0, -.14f));
		// Both groups get the same (0, -0.14) vector and y offset, and they mirror each other at x
		// = -0.34 and x = 0.34.
		left.offset.y = -.11f;
		left.offset.x = -.34f;
		addChild(left);
		
		Widget right = new OffsetGroup(new Vector2(0, -.14f));
		right.offset.y = -.11f;
		right.offset.x = .34f;
		addChild(right);
		
		// logo icon
		logo = addChild(new Widget());
		logo.addChild(new IconWidget(Images.logo, 0));
		// Shifts the icon left by half the logo's width, placing the logo around the widget's x
		// origin.
		logo.children.get(0).offset.x -= Images.logo.width/2;
		logo.children.get(0).offset.y += .02f;
		
		// story
		{
			Panel panel = (Panel) left.addChild(new Label("<Story>", 3f));
			panel.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					// The first Story click plays the story frames and then leads to the story
					// map. storyWatched is set right after the slideshow starts, so later clicks
					// go straight to Storymap.
					if (Prefs.storyWatched)
					{
						hide("Storymap");
					}
					else
					{
						playSlideshowSeries(Images.storyFrames, "Storymap");
						Prefs.storyWatched = true;
					}
				}
			};
		}
		
		// settings
		{
			Panel panel = (Panel) left.addChild(new Label("Settings", 3f));
			panel.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					hide("Settings");
				}
			};
		}
		
		// credits
		{
			Panel panel = (Panel) left.addChild(new Label("Credits", 3f));
			panel.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					playSlideshow(Images.creditsScreen, "Startup");
				}
			};
		}
		
		// survival mode
		{
			Panel panel = (Panel) right.addChild(new Label("<Survival>", 3f));
			panel.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					// Survival switches no screen by name; it hands a fresh EndlessLevel to the
					// game screen.
					GameScreen.instance.startLevel(new EndlessLevel());
				}
			};
		}
		
		// bestiary
		{
			Panel panel = (Panel) right.addChild(new Label("Bestiary", 3f));
			panel.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					hide("Bestiary");
				}
			};
		}
		
		// rewatch story
		if (Prefs.storyWatched)
		{
			Panel panel = (Panel) right.addChild(new Label("Rewatch Story", 3f));
			panel.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					playSlideshowSeries(Images.storyFrames, "Startup");
				}
			};
		}
		
		return super.init();
	}
}
