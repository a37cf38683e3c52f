new:Новая игра
continue:Продолжить
