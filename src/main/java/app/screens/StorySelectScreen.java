package app.screens;

import app.game.GameScreen;
import app.game.StoryLevel;
import app.game.Prefs;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import scene.Node;
import com.badlogic.gdx.math.Vector2;
import resources.Images;
import ui.Animation;
import ui.Label;
import ui.Panel;
import ui.Sizer;

/**
 * Map screen with one marker per story level; levels up to Prefs.storyProgress are shown and can
 * be chosen.
 */
public class StorySelectScreen extends Animation
{
	/*--------------------------------------------------
	Fields
	--------------------------------------------------*/
	
	static String[] levelFiles;
	static String[] titles;
	
	/** Node images */
	TextureRegion selectedImage;
	TextureRegion normalImage;
	
	/** Size of one node */
	float nodeWidth, nodeHeight;
	/** Horizontal scale of node positions */
	float nodeScale;
	
	/** Node positions on the map */
	private float[] nodePositions =
	{
		// (x, y) in map texels
		7f, 44f, // first
		18f, 34f,
		32f, 37f,
		56f, 13f,
		68f, 11f,
		80f, 13f,
		63f, 48f,
		70f, 53f,
		78f, 49f,
		102f, 56f,
		112f, 54f,
		121f, 56f,
	};
	
	/** Level info popup */
	Label captionLabel;
	
	int selectedIndex = 0;
	
	boolean busy = false;
	
	/*--------------------------------------------------
	Methods
	--------------------------------------------------*/
	
	private void selectLevel()
	{
		// start level
		GameScreen.instance.startStoryLevel(new StoryLevel(levelFiles[selectedIndex]), selectedIndex == Prefs.storyProgress);
	}
	
	@Override
	public void draw(float x, float y, SpriteBatch g) 
	{
		super.draw(x, y, g);
		
		// draw levels
		for (int i = 0; i < nodePositions.length/2; i++) if (i <= Prefs.storyProgress)
		{
			if (selectedIndex == i)
			{
				g.draw(
					selectedImage,
					getX() + x + nodePositions[i*2]*nodeScale,
					getY() + y + nodePositions[i*2+1],
					nodeWidth, nodeHeight);
			}
			else
			{
				g.draw(
					normalImage,
					getX() + x + nodePositions[i*2]*nodeScale,
					getY() + y + nodePositions[i*2+1],
					nodeWidth, nodeHeight);
			}
		}
		
	}
	
	@Override
	public Node init()
	{
		setSingleFrame(Images.storyMapScreen);
		
		// Once every level is won, storyProgress is past the last level, which stays selected.
		selectedIndex = Math.min(Prefs.storyProgress, nodePositions.length/2 - 1);
		
		// read levels, captions
		levelFiles = Gdx.files.internal("data/storylevels").readString().trim().split("\n");
		titles = Gdx.files.internal("data/storytitles").readString().trim().split("\n");
		
		selectedImage = Images.mapMarker;
		normalImage = Images.mapVisitPoint;
		
		// convert positions from texels to 0-1 map space
		for (int i = 0; i < nodePositions.length/2; i++)
		{
			// Divides in place, so build() must run only once or positions shrink again each time;
			// for example x 56 on a 128-texel map becomes .4375.
			nodePositions[i*2] /= Images.storyMapScreen.getRegionWidth();
			nodePositions[i*2+1] /= Images.storyMapScreen.getRegionHeight();
		}
		
		// widgets
		captionLabel = new Label("CAPTION", 3f);
		captionLabel.sizer = new Sizer() {
			@Override
			public void apply(Panel panel, float width, float height)
			{
				panel.offset.y = .5f * height - .44f;
				panel.offset.x = .5f * width;
			}
		};
		addChild(captionLabel);
		
		// select initial level
		captionLabel.setText(titles[selectedIndex]);
		
		return super.init();
	}
	
	@Override
	public void resize(float width, float height)
	{
		// determine the size of map markers
		nodeWidth = normalImage.getRegionWidth()/360f*5f*GameScreen.camera.viewWidth*0.58f;
		nodeHeight = normalImage.getRegionHeight()/360f*5f;
		nodeScale = GameScreen.camera.viewWidth;
		
		super.resize(width, height);
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer, int button)
	{
		// determine if touched dot
		Vector2 touch = new Vector2(x, y);
		
		// check all nodes
		for (int i = 0; i <= Prefs.storyProgress && i < nodePositions.length/2; i++)
		{
			// take the point straight on the map
			Vector2 pos = touch.cpy().sub(
					getX() + nodePositions[i*2]*nodeScale,
					getY() + nodePositions[i*2+1]);
			
			// The hit radius is in map space, so a touch must fall very close to a node's corner
			// point.
			if (pos.len() < 0.005f)
			{
				// First tap on a node selects it; a second tap on the selected node starts its
				// level.
				if (selectedIndex == i) selectLevel();
				else selectedIndex = i;
				
				// update visual
				captionLabel.setText(titles[selectedIndex]);
				
				return true;
			}
		}
		
		return false;
	}
}
