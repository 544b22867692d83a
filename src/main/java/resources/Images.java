/*
 * Static holder for game images, filled by load from the shared atlas, so Fonts.init must run
 * first. Animated sprites get their sizes and frame speeds from Fonts.loadSprite, and most
 * creature sprites are then centered so that rotation and scale pivot on their middle.
 */
package resources;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;

public final class Images {
	public static AtlasRegion updateEndScreen, creditsScreen;
	public static AtlasRegion storyScreen;
	public static Array<AtlasRegion> storyFrames;
	public static AnimatedSprite soundIcon;
	public static AnimatedSprite logo;
	public static AtlasRegion storyMapScreen;
	public static AtlasRegion mapMarker;
	public static AtlasRegion mapVisitPoint;
	public static Sprite tentacle;

	public static Array<AtlasRegion> bodyStuffFrames;
	public static AnimatedSprite pig, cow, humanRun, farmerArmed, farmerUnarmed, jumper, cowCannon, jet;
	public static Sprite tankBody, tankCannon;

	/**
	 * The batch rotates and scales around the origin, so half the size puts the pivot at the
	 * sprite's center.
	 */
	private static AnimatedSprite centerOrigin(AnimatedSprite s) {
		s.originX = s.width / 2f;
		s.originY = s.height / 2f;
		return s;
	}

	public static void load() {
		updateEndScreen = Fonts.atlas.findRegion("screens/updateend");
		storyFrames = Fonts.atlas.findRegions("screens/story");
		// findRegion returns one region with the name, while storyFrames keeps all of them.
		Images.storyScreen = Fonts.atlas.findRegion("screens/story");
		creditsScreen = Fonts.atlas.findRegion("screens/credits");
		soundIcon = Fonts.loadSprite("sound", 3, 1);
		logo = Fonts.loadSprite("hud/logo", 2.5f, 1);
		storyMapScreen = Fonts.atlas.findRegion("screens/storymap");
		mapMarker = Fonts.atlas.findRegion("hud/mapmarker2");
		mapVisitPoint = Fonts.atlas.findRegion("hud/mapvisitpoint");
		tentacle = Fonts.loadIndexedTexture("hud/tentacle", 0, 4);

		// spawnBodyPart draws its particles from the first of these frames.
		bodyStuffFrames = Fonts.atlas.findRegions("particles_body_stuff");
		Images.pig = centerOrigin(Fonts.loadSprite("pig", 2, 2));
		Images.cow = centerOrigin(Fonts.loadSprite("cow", 2, 2.5f));
		// Speed 30 advances thirty frames per time unit, against 2 or 2.5 for the pig and cow.
		Images.humanRun = centerOrigin(Fonts.loadSprite("human_run", 2, 30));
		Images.farmerArmed = centerOrigin(Fonts.loadSprite("farmer_armed", 2, 30));
		Images.farmerUnarmed = centerOrigin(Fonts.loadSprite("farmer_unarmed", 2, 30));
		Images.jumper = centerOrigin(Fonts.loadSprite("jumper", 2, 1));
		Images.tankBody = Fonts.loadTexture("tank_body", 2);
		Images.tankCannon = Fonts.loadTexture("tank_cannon", 2);
		Images.cowCannon = centerOrigin(Fonts.loadSprite("cow_cannon", 2, 1));
		Images.jet = centerOrigin(Fonts.loadSprite("jet", 2, 1));
	}
}
