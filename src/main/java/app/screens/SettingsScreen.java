/*
 * Shows two toggle icons, one for sound effects and one for music, laid out in an OffsetGroup
 * inside a centered panel. Each icon takes its frame index from the current Prefs flag: 0 or 1 for
 * sound, 2 or 3 for music. Each click listener flips the flag and updates the index. The music
 * toggle also pauses or plays SoundMaster.music at once.
 */
package app.screens;

import app.game.Prefs;
import scene.Node;
import com.badlogic.gdx.math.Vector2;
import resources.Images;
import resources.SoundMaster;
import ui.ClickListener;
import ui.IconWidget;
import ui.OffsetGroup;
import ui.Panel;
import ui.Screen;
import ui.Widget;

public class SettingsScreen extends Screen
{
	@Override
	public Node init()
	{
		// add normal panel setup
		Widget stuff = Panel.fillCenter();
		addChild(stuff);
		
		// layout group below
		OffsetGroup group = (OffsetGroup) stuff.addChild(new OffsetGroup(new Vector2(-.11f, 0)));
		group.offset.x = -.11f;
		group.offset.y = -.11f;
		
		// sound on/off
		{
			// Frame 0 shows when effects are on and frame 1 when they are off. Both icons draw
			// from the soundIcon frames.
			IconWidget icon = new IconWidget(Images.soundIcon, Prefs.soundFx?0:1);
			group.addChild(icon);
			icon.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					Prefs.soundFx = !Prefs.soundFx;
					((IconWidget) panel).index = Prefs.soundFx?0:1;
				}
			};
		}
		
		// music on/off
		{
			IconWidget icon = new IconWidget(Images.soundIcon, Prefs.music?2:3);
			group.addChild(icon);
			icon.clickListener = new ClickListener<Panel>() {
				@Override
				public void clicked(Panel panel)
				{
					IconWidget widget = (IconWidget) panel;
					Prefs.music = !Prefs.music;
					if (!Prefs.music) SoundMaster.music.pause();
					else SoundMaster.music.play();
					widget.index = Prefs.music?2:3;
				}
			};
		}
		
		// highlight all option icons
		for (Widget icon : group.children) ((IconWidget) icon).highlighted = true;
		
		return super.init();
	}
}
