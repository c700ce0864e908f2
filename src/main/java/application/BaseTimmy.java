package application;

import javafx.scene.Group;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

/**
 * Untransformed stick figure in light blue. Its endpoints must stay equal to the points listed in
 * Main.compute, or the transformed copy will not line up with it.
 */
class BaseTimmy extends Group {

  public BaseTimmy() {
    // The feet sit on the x axis and the left foot is at the graph origin (250, 250), so any
    // matrix pivots the figure about that foot.
    Color LB = Color.LIGHTBLUE;
    // lines compose the untransformed stick figure character

    // left leg
    Line leftLeg = new Line(250, 250, 275, 225);
    leftLeg.setStroke(LB);
    leftLeg.setStrokeWidth(2);

    // right leg
    Line rightLeg = new Line(275, 225, 300, 250);
    rightLeg.setStroke(LB);
    rightLeg.setStrokeWidth(2);

    // body
    Line body = new Line(275, 225, 275, 150);
    body.setStroke(LB);
    body.setStrokeWidth(2);

    // arms
    Line arms = new Line(250, 200, 300, 175);
    arms.setStroke(LB);
    arms.setStrokeWidth(2);

    // head
    Group head = new Group();
    Line headLeft = new Line(255, 150, 255, 105);
    headLeft.setStroke(LB);
    headLeft.setStrokeWidth(2);
    // head top
    Line headTop = new Line(255, 105, 295, 105);
    headTop.setStroke(LB);
    headTop.setStrokeWidth(2);
    // head right
    Line headRight = new Line(295, 105, 295, 150);
    headRight.setStroke(LB);
    headRight.setStrokeWidth(2);
    // head bottom
    Line headBottom = new Line(255, 150, 295, 150);
    headBottom.setStroke(LB);
    headBottom.setStrokeWidth(2);
    // building head
    head.getChildren().addAll(headLeft, headTop, headRight, headBottom);

    // creating the Group of this stickfigure
    getChildren().addAll(leftLeg, rightLeg, body, arms, head);
  }
}
