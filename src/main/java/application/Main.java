/*
 * Builds a 500x700 window. Its upper 500x500 area shows the grid and a light-blue stick figure,
 * and its lower part holds a 2x2 matrix of text fields with Transform and Reset buttons. Transform
 * reads the four fields, maps ten hard-coded figure points through the matrix about the grid
 * centre, and draws a blue copy. Reset hides that copy and puts the identity matrix back in the
 * fields. Both handlers share the matrix fields, which Controls creates along with the buttons,
 * and the static newTimmy slot.
 */
package application;

import javafx.application.Application;
import javafx.event.EventHandler;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;
import javafx.stage.Stage;

public class Main extends Application {
  
  /**
   * Holds the most recent transformed figure. It is null before the first Transform and after
   * Reset, and compute and clear use it to hide the previous copy.
   */
  static Group newTimmy;
  BorderPane root;
  /**
   * Fields are in row-major order: indices 0 and 1 are the top row and 2 and 3 the bottom row,
   * matching how compute fills mtx.
   */
  TextField[] matrix;
  
  // simple private class to manage and return coordinates
  private static class Coords {
    public double x;
    public double y;
    public Coords(double newX, double newY) {
      this.x = newX;
      this.y = newY;
    }
  }
  
  // building the controls for the transform methods
  public Group Controls() {
    Group controls = new Group();
    
    // transform button
    Button transform = new Button("Transform");
    // These offsets place the controls below the 500-pixel graph area, inside the 700-pixel-tall
    // scene.
    transform.setTranslateX(250);
    transform.setTranslateY(600);
    
    // button handler
    transform.setOnMouseClicked(new EventHandler<MouseEvent>() {
      public void handle(MouseEvent click) {
        compute(click);
      }
    });
    
    // clear button
    Button reset = new Button("Reset");
    reset.setTranslateX(375);
    reset.setTranslateY(600);
    
    // reset button handler
    reset.setOnMouseClicked(new EventHandler<MouseEvent>() {
      public void handle(MouseEvent event) {
        clear(event);
      }
    });
    
    // The fields start as the identity matrix, so pressing Transform before editing redraws the
    // figure in its original place.
    matrix = new TextField[4];
    
    matrix[0] = new TextField("1");
    matrix[0].setTranslateX(75);
    matrix[0].setTranslateY(575);
    matrix[0].setMaxWidth(50);
    
    matrix[1] = new TextField("0");
    matrix[1].setTranslateX(150);
    matrix[1].setTranslateY(575);
    matrix[1].setMaxWidth(50);
    
    matrix[2] = new TextField("0");
    matrix[2].setTranslateX(75);
    matrix[2].setTranslateY(625);
    matrix[2].setMaxWidth(50);
    
    matrix[3] = new TextField("1");
    matrix[3].setTranslateX(150);
    matrix[3].setTranslateY(625);
    matrix[3].setMaxWidth(50);
    
    // matrix brackets
    Group leftBracket = new Group();
    // top
    Line top = new Line(50, 550, 100, 550);
    // The two brackets span x 50 to 225 and y 550 to 675, framing the four fields so they look
    // like a matrix.
    top.setStroke(Color.BLACK);
    top.setStrokeWidth(2);
    // side
    Line side = new Line(50, 550, 50, 675);
    side.setStroke(Color.BLACK);
    side.setStrokeWidth(2);
    // bottom
    Line bottom = new Line(50, 675, 100, 675);
    bottom.setStroke(Color.BLACK);
    bottom.setStrokeWidth(2);
    leftBracket.getChildren().addAll(top, side, bottom);
    
    Group rightBracket = new Group();
    // top
    Line top1 = new Line(175, 550, 225, 550);
    top1.setStroke(Color.BLACK);
    top1.setStrokeWidth(2);
    // side
    Line side1 = new Line(225, 550, 225, 675);
    side1.setStroke(Color.BLACK);
    side1.setStrokeWidth(2);
    // bottom
    Line bottom1 = new Line(175, 675, 225, 675);
    bottom1.setStroke(Color.BLACK);
    bottom1.setStrokeWidth(2);
    rightBracket.getChildren().addAll(top1, side1, bottom1);
    
    Group textboxes = new Group(matrix);
    controls.getChildren().addAll(transform, textboxes, reset, leftBracket, rightBracket);
    return controls;
  }

  public void start(Stage primaryStage) {
    try {
      root = new BorderPane();
      Scene scene = new Scene(root,500,700);
      // adding Group members to 'root'
      root.getChildren().addAll(new Graph(), new BaseTimmy(), Controls());
      primaryStage.setScene(scene);
      primaryStage.show();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  public static void main(String[] args) {
    launch(args);
  }
  
  /**
   * Moves the origin to the grid centre (250,250) and flips y so it grows upward, multiplies by
   * the matrix, then converts back to scene coordinates. The passed point is changed in place. For
   * example, with rotation [[0,-1],[1,0]] the point (300,175) becomes (50,75), giving newX = -75
   * and newY = 50, which is returned as (175,200).
   */
  private static Coords axby(double[][] matrix, Coords point) {
    // shifting axes for the 2D matrix math
    point.x -= 250;
    point.y = 250 - point.y;
    // point multiplied by each matrix row
    double newX = (matrix[0][0] * point.x) + (matrix[0][1] * point.y);
    double newY = (matrix[1][0] * point.x) + (matrix[1][1] * point.y);
    // bump them back to scene coordinates
    newX += 250;
    newY = 250 - newY;
    return new Coords(newX, newY);
  }
  
  public void compute(MouseEvent click) {
    Color B = Color.BLUE;
    
    // grab textfield values
    double[][] mtx = new double[2][2];
    // Double.valueOf throws NumberFormatException on text that is not a number, and the handler
    // then stops before drawing, leaving the previous figure shown.
    mtx[0][0] = Double.valueOf(matrix[0].getText());
    mtx[0][1] = Double.valueOf(matrix[1].getText());
    mtx[1][0] = Double.valueOf(matrix[2].getText());
    mtx[1][1] = Double.valueOf(matrix[3].getText());
    
    // points of the original character
    Coords[] points = new Coords[10];
    // legs
    points[0] = new Coords(250, 250);
    // These ten points repeat BaseTimmy's line endpoints, and both must change together for the
    // blue copy to start from the same shape. Index 1 is the hip shared by both legs and the body,
    // and indices 6 to 9 are the head corners in drawing order.
    points[1] = new Coords(275, 225);
    points[2] = new Coords(300, 250);
    // body
    points[3] = new Coords(275, 150);
    // arms
    points[4] = new Coords(250, 200);
    points[5] = new Coords(300, 175);
    // head
    points[6] = new Coords(255, 150);
    points[7] = new Coords(255, 105);
    points[8] = new Coords(295, 105);
    points[9] = new Coords(295, 150);
    
    // applying the transformation to the array of points
    for (int i = 0; i < points.length; i++) {
      // The returned Coords is stored because axby has already altered the original entry.
      points[i] = axby(mtx, points[i]);
    }
    
    // hiding the old character if present
    if (newTimmy != null)
      newTimmy.setVisible(false);
    // Each click builds a fresh group, while earlier groups stay in root's children and are only
    // hidden.
    newTimmy = new Group();
    Line leftLeg = new Line(points[0].x, points[0].y, points[1].x, points[1].y);
    leftLeg.setStroke(B);
    leftLeg.setStrokeWidth(2);

    // ADDING RIGHT LEG LINE
    Line rightLeg = new Line(points[1].x, points[1].y, points[2].x, points[2].y);
    rightLeg.setStroke(B);
    rightLeg.setStrokeWidth(2);

    // ADDING BODY LINE
    Line body = new Line(points[1].x, points[1].y, points[3].x, points[3].y);
    body.setStroke(B);
    body.setStrokeWidth(2);

    // ADDING ARMS LINE
    Line arms = new Line(points[4].x, points[4].y, points[5].x, points[5].y);
    arms.setStroke(B);
    arms.setStrokeWidth(2);

    // ADDING HEAD LINE
    Line headLeft = new Line(points[6].x, points[6].y, points[7].x, points[7].y);
    headLeft.setStroke(B);
    headLeft.setStrokeWidth(2);
    // head top
    Line headTop = new Line(points[7].x, points[7].y, points[8].x, points[8].y);
    headTop.setStroke(B);
    headTop.setStrokeWidth(2);
    // head right
    Line headRight = new Line(points[8].x, points[8].y, points[9].x, points[9].y);
    headRight.setStroke(B);
    headRight.setStrokeWidth(2);
    // head bottom
    Line headBottom = new Line(points[9].x, points[9].y, points[6].x, points[6].y);
    headBottom.setStroke(B);
    headBottom.setStrokeWidth(2);
    
    newTimmy.getChildren().addAll(
        leftLeg, rightLeg, body, arms, 
        headLeft, headRight, headTop, headBottom
        );
    
    // This group is added after the Graph, BaseTimmy and controls, so it is drawn on top of them.
    this.root.getChildren().add(newTimmy);
  }
  
  public void clear(MouseEvent event) {
    // Because the fields go back to the identity matrix, the next Transform draws a copy exactly
    // over the original figure.
    if (newTimmy != null)
      newTimmy.setVisible(false);
    newTimmy = null;
    matrix[0].setText("1");
    matrix[1].setText("0");
    matrix[2].setText("0");
    matrix[3].setText("1");
  }
}
