/*
 * Builds the in-battle HUD as a proxy widget over the game camera and refreshes it each frame from
 * Level.current. init places the score, the hint popup, the target description and the
 * TentacleCursor under one stage widget. Beside the stage it adds a hidden full-view color overlay
 * that carries a result label. While the level runs, update copies the score, description and hint
 * into the labels. Once the level is finished, update hides the stage and shows the overlay,
 * tinted by win or loss. init must run before update, because update dereferences the labels that
 * init creates.
 */
package app.screens;

import app.game.GameScreen;
import app.game.Level;
import com.badlogic.gdx.graphics.Color;
import scene.Context;
import scene.Node;
import com.badlogic.gdx.math.Rectangle;
import ui.ColorRect;
import ui.Label;
import ui.Panel;
import ui.ProxyWidget;
import ui.Widget;

@SuppressWarnings("unused") public class BattleScreen extends ProxyWidget
{
	/*--------------------------------------------------
	Fields
	--------------------------------------------------*/
	
	// widgets
	Widget stage; // hud
	Label scoreLabel;
	Label targetLabel;
	Label popupLabel;
	ColorRect overlay;
	Label resultLabel;
	TentacleCursor tentacle;
	
	// states
	boolean paused = false;
	
	final Color winColor = new Color(.4f, .4f, 1f, .8f);
	final Color loseColor = new Color(1, .4f, .4f, .8f);
	
	/*--------------------------------------------------
	Constructors
	--------------------------------------------------*/
	
	public BattleScreen()
	{
		super(GameScreen.camera);
	}
	
	/*--------------------------------------------------
	Methods
	--------------------------------------------------*/
	
	@Override
	public Node init()
	{
		// in-game stage
		stage = addChild(new Widget());
		
		// score
		scoreLabel = new Label("Score", 3f);
		scoreLabel.offset.y = .45f;
		stage.addChild(scoreLabel);
		
		// popup text
		popupLabel = new Label("Popup", 3f);
		popupLabel.offset.y = 0;
		stage.addChild(popupLabel);
		
		// level target progress panel
		{
			Widget targetPanel = stage.addChild(Panel.fillTopLeft());
			targetLabel = new Label("", 2f);
			targetLabel.offset.x = .011f;
			targetLabel.offset.y = -.07f;
			targetLabel.centered = false;
			targetLabel.multiline = true;
			targetLabel.setText("Target");
			targetPanel.addChild(targetLabel);
		}
		
		// tentacle
		tentacle = (TentacleCursor) stage.addChild(Panel.fillCenter()).addChild(new TentacleCursor());
		// The cursor sits inside a fillCenter panel and is shifted back by its own width and
		// height.
		tentacle.offset.x = -tentacle.getWidth();
		tentacle.offset.y = -tentacle.getHeight();
		
		// fade-over coloring
		overlay = new ColorRect(Color.WHITE, new Rectangle(-GameScreen.camera.halfWidth, -.5f, GameScreen.camera.viewWidth, 1));
		overlay.visible = false;
		addChild(overlay);
		
		resultLabel = new Label("GAMEOVER", 8f);
		overlay.addChild(resultLabel);
		
		return super.init();
	}
	
	@Override
	public void update(float dt)
	{
		// This is checked every frame. After the level finishes, this branch repeats each frame
		// and the stage labels stop updating.
		if (Level.current.isFinished())
		{
			overlay.visible = true;
			stage.visible = false; // hide level hud
			
			// show result message
			if (Level.current.isWon())
			{
				resultLabel.setText("< VICTORY >");
				overlay.color = winColor;
			}
			else
			{
				resultLabel.setText("< DEATH >");
				overlay.color = loseColor;
			}
		}
		else
		{
			// The score is wrapped in dashes, so a score of 120 shows as -120-.
			scoreLabel.setText("-"+Level.current.hud.getScore()+"-");
			// The description and hint are read from the Context held by the level's enemies each
			// frame, so the text follows whatever context is current.
			Context context = Level.current.enemies.game;
			targetLabel.setText(context.getDescription());
			popupLabel.setText(context.getHint());
		}
		
		super.update(dt);
	}
}
